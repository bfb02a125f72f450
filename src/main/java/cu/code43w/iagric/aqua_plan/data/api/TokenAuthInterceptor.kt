/*
 * Adds the stored token to each outgoing request as an "Authorization: Token <value>" header,
 * unless the request carries the header DynamicAuth: false. The token property is read again on
 * every request, so a new value applies from the next call on.
 */
package cu.code43w.iagric.aqua_plan.data.api

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class TokenAuthInterceptor @Inject constructor(private val preferences: BasePreferences) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Requests marked with "DynamicAuth: false" go out without the stored token
        if (!request.headers.contains("DynamicAuth" to "false")) {
            // With no token stored, the request goes out unchanged; the DynamicAuth header is
            // never removed from the request.
            preferences.token?.let { token ->
                request = request.newBuilder().addHeader("Authorization", "Token $token").build()
            }
        }
        return chain.proceed(request)
    }
}
