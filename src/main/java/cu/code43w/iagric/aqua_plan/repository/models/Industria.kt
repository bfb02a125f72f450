/*
 * Holds one industry record and converts it into its database cache form or its API service form,
 * either singly or for whole lists.
 */
package cu.code43w.iagric.aqua_plan.repository.models

import cu.code43w.iagric.aqua_plan.repository.api.IndustriaService
import cu.code43w.iagric.aqua_plan.repository.db.IndustriaCache

data class Industria(
    val dbID: Long = 0,
    val apiId: Long? = null,
    val sync: Boolean = false,
    val nombre: String,
    val reup: Long,
    val activa: Boolean = true,
    val municipio: String,
    var latitude: String?,
    var longitude: String?) {


    /**
     * Built fresh on each read, so it reflects the current latitude and longitude; unlike service,
     * it keeps dbID and sync.
     */
    val cache: IndustriaCache
        get() = IndustriaCache(dbID, apiId, reup, nombre, municipio, activa, sync,latitude,longitude)

    val service: IndustriaService
        get() = IndustriaService(apiId, reup, nombre, municipio, activa, latitude, longitude)

    companion object {
        // Maps each item in order, so an empty list yields an empty list.
        val List<Industria>.cache: List<IndustriaCache>
            get() {
                return this.map { it.cache }
            }


        val List<Industria>.service: List<IndustriaService>
            get() {
                return this.map { it.service }
            }

    }

}
