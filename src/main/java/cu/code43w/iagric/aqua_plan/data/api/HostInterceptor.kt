/*
 * OkHttp interceptor that sends requests to the host stored in preferences. It swaps only the
 * scheme, host and port, so the path and query are kept.
 */
package cu.code43w.iagric.aqua_plan.data.api

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class HostInterceptor @Inject constructor(private val preferences: BasePreferences) : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		var request = chain.request()
		// Requests marked with "DynamicHost: false" keep their original host
		if ("DynamicHost" to "false" !in request.headers) {
			// A stored host that does not parse as an HTTP URL fails the whole request with
			// IllegalStateException.
			val host = preferences.host.toHttpUrlOrNull()
					?: throw IllegalStateException("No host provided.")
			
			val newUrl = request.url
					.newBuilder()
					.scheme(host.scheme)
					.host(host.host)
					.port(host.port)
					.build()
			
			request = request.newBuilder()
					.removeHeader("DynamicHost")
					.url(newUrl)
					.build()
		}
		
		return chain.proceed(request)
	}
	
}
