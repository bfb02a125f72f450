/*
 * Supplies an OkHttpClient.Builder that already carries a TLS socket factory and a host name
 * verifier, both built around one trust manager object shared by every builder from this instance.
 * Callers add their own settings, such as interceptors or a base URL, and then build the client.
 */
package cu.code43w.iagric.aqua_plan.data.api

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.inject.Inject
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Builds clients that trust any certificate and any host name, as servers with self-signed
 * certificates need.
 */
class UnsafeOkHttpClient @Inject constructor() {

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private val trustAll = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    fun builder(): OkHttpClient.Builder {
        // A new SSLContext is created on each call, so every builder gets its own socket factory,
        // while the trust manager object stays shared.
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }
        return OkHttpClient.Builder()
            .sslSocketFactory(ssl.socketFactory, trustAll)
            .hostnameVerifier { _, _ -> true }
    }
}
