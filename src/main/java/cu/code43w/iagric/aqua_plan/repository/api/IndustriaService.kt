/*
 * Defines the JSON shape of an industry record, which can be posted to a REST endpoint and turned
 * into an IndustriaCache row. The @Json names give the wire keys, and the generated adapters in
 * this package must use the same keys. The nested Service interface posts one record and returns a
 * deferred response whose body carries only a nullable id.
 */
package cu.code43w.iagric.aqua_plan.repository.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cu.code43w.iagric.aqua_plan.repository.db.IndustriaCache
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

@JsonClass(generateAdapter = true)
data class IndustriaService(
    val id:Long?,
    @Json(name = "reup_code")
    val reup:Long,
    @Json(name = "nombre_industria")
    val nombre:String,
    @Json(name = "municipio_code")
    val municipio:String,
    @Json(name = "activa")
    val activa:Boolean=true,
    @Json(name = "latitud")
    val latitude:String?,
    @Json(name = "longitud")
    val longitude:String?
) {

    /**
     * Builds a new object on every access. The record's fields go in declaration order, with a
     * fixed 0 before id and a fixed true after activa.
     */
    val cache get() = IndustriaCache(
        0,
        this.id,
        this.reup,
        this.nombre,
        this.municipio,
        this.activa,
        true,
        this.latitude,
        this.longitude
    )

    interface Service{

        @POST("api/v1/registroindustria")
        fun addAsync(@Body item: IndustriaService):Deferred<Response<Companion.IndustriaResponse>>
    }

    companion object{
        /**
         * Maps each element through the member cache getter above and keeps list order, so an
         * empty list gives an empty list.
         */
        val List<IndustriaService>.cache:List<IndustriaCache>
            get() = this.map { it.cache }

        @JsonClass(generateAdapter = true)
        data class IndustriaResponse(val id:Long?)
    }
}
