/*
 * Describes the login exchange. Credentials is serialized as the JSON body of a POST to
 * api/v1/login, and the response body is parsed into LoginService, whose token field carries the
 * result. Moshi generates adapters for both classes, and Retrofit wraps the reply in a Deferred
 * Response.
 */
package cu.code43w.iagric.aqua_plan.repository.api

import com.squareup.moshi.JsonClass
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The server's answer to a good login.
 */
@JsonClass(generateAdapter = true)
data class LoginService(val token: String) {

    @JsonClass(generateAdapter = true)
    data class Credentials(val username: String, val password: String)

    interface Service {
        // The marker keeps TokenAuthInterceptor from sending a stored token with the login.
        @Headers("DynamicAuth: false")
        @POST("api/v1/login")
        fun loginAsync(@Body credentials: Credentials): Deferred<Response<LoginService>>
    }
}
