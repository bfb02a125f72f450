/*
 * Shared test fixtures. Stand is a JUnit rule that starts the local server before each test and
 * stops it after, and can log in to it for a token. preferences() writes the server's URL and a
 * token into the app's preference file through a separate DataStore, so it must run before the app
 * first reads that file. cache() opens the app's cache database by its file name, so a test can
 * read what the app stored. deviceLocation() sets up Robolectric's location service.
 */
package cu.code43w.iagric.aqua_plan

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import cu.code43w.iagric.aqua_plan.data.db.CacheDatabase
import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences
import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences.Companion.set
import cu.code43w.iagric.aqua_plan.stubs.IndustriaServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

const val USER = "ana"
const val PASSWORD = "secreta"

val context: Application get() = ApplicationProvider.getApplicationContext()

/** The server stand-in on a free loopback port, for one test. */
class Stand : ExternalResource() {
    // Port 0 lets the system pick a free port, and the server binds in its constructor, so url()
    // is known as soon as this field exists. The only account is USER with PASSWORD.
    val server = IndustriaServer(0, mapOf(USER to PASSWORD))
    override fun before() = server.start()
    override fun after() = server.stop()

    /** A token the server issued, got by logging in over HTTP. */
    fun token(): String {
        val body = """{"username":"$USER","password":"$PASSWORD"}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(server.url() + "api/v1/login").post(body).build()
        val text = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        // Moshi writes compact JSON, so the body reads {"token":"<40 hex digits>"} and \w+
        // captures the hex. A failed login has no token key, so find(...)!! throws.
        return Regex("\"token\":\"(\\w+)\"").find(text)!!.groupValues[1]
    }

    /** Writes the app's host setting (and a token) before the app reads its preferences. */
    fun preferences(token: String? = null, host: String = server.url()) = runBlocking {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
            context.preferencesDataStoreFile(BasePreferences.PREF_STORE_NAME)
        }
        store.set(BasePreferences.HOST_KEY, host)
        store.set(BasePreferences.TOKEN_KEY, token)
        // DataStore allows only one active instance per file in a process, so this store's scope
        // is cancelled and joined before returning, before the app opens its own.
        job.cancelAndJoin()
    }
}

/** The app's cache, read through a second Room instance on the same file. */
fun cache() = Room.databaseBuilder(context, CacheDatabase::class.java, "cache-db")
    .allowMainThreadQueries().build().industriaDao()

/** Turns the device's location on and, given coordinates, sets its fix. */
fun deviceLocation(latitude: Double? = null, longitude: Double = 0.0) {
    shadowOf(context).grantPermissions(
        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    manager.setLocationEnabled(true)
    // GPS is enabled only when a latitude is given, so deviceLocation() with no arguments turns
    // location on but leaves the GPS provider off.
    manager.setProviderEnabled(LocationManager.GPS_PROVIDER, latitude != null)
    latitude ?: return
    // longitude defaults to 0.0, so deviceLocation(23.1) simulates a GPS fix at (23.1, 0.0),
    // stamped with the current time.
    manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    })
}
