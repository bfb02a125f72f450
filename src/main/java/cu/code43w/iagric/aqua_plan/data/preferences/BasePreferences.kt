/*
 * Keeps the app's login token and service host in a preferences DataStore and exposes them as
 * plain property reads from a cached state flow. The first read of token or host blocks until the
 * store's current values are loaded. After that, the flow keeps collecting in the injected scope,
 * so later writes through setToken, setHost, clear and logout show up in those properties. A
 * missing host falls back to the built-in default address. Two JSON asset files are also parsed
 * lazily on first access and kept for the life of the singleton.
 */
package cu.code43w.iagric.aqua_plan.data.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BasePreferences @Inject constructor(
    @ApplicationContext private val context: Context,
    ioScope: CoroutineScope
) {

    companion object {

        const val PREF_STORE_NAME = "preferences"
        const val SERVICEHOST = "http://service.example/"

        val TOKEN_KEY = stringPreferencesKey("token")
        val HOST_KEY = stringPreferencesKey("host")

        fun <T> StateFlow<Preferences>.get(key: Preferences.Key<T>, defaultValue: T? = null): T? =
            value[key] ?: defaultValue

        // A null value removes the key from the store.
        @Suppress("UNCHECKED_CAST")
        suspend fun <T> DataStore<Preferences>.set(key: Preferences.Key<T>, value: T?) {
            edit {
                it[key] = value as T
            }
        }
    }

    private val Context.store: DataStore<Preferences> by preferencesDataStore(
        name = PREF_STORE_NAME
    )

    @Suppress("BlockingMethodInNonBlockingContext")
    private val state: StateFlow<PreferencesData> by lazy {
        // Blocks the thread making the first access until the stored values are read; flow.first()
        // seeds stateIn, so the state value is never empty.
        runBlocking(ioScope.coroutineContext) {
            val flow = context.store.data
                .map { preferences ->
                    PreferencesData(
                        token = preferences[TOKEN_KEY],
                        host = preferences[HOST_KEY] ?: SERVICEHOST
                    )
                }
            flow.stateIn(
                ioScope,
                SharingStarted.Eagerly,
                flow.first()
            )
        }
    }

    val promu: JSONObject by lazy {
        JSONObject(context.assets.open("promu.json").bufferedReader().use {
            it.readText()
        })
    }

    val muni: JSONArray by lazy {
        JSONArray(context.assets.open("muni.json").bufferedReader().use {
            it.readText()
        })
    }

    /**
     * Reads the cached value without suspending; right after setToken returns, it may still show
     * the old token until the state flow collects the new emission.
     */
    val token get() = state.value.token

    suspend fun setToken(token: String?) = context.store.set(TOKEN_KEY, token)

    val host get() = state.value.host

    suspend fun setHost(host: String?) = context.store.set(HOST_KEY, host)

    suspend fun clear() {
        context.store.edit {
            it.clear()
        }
    }

    /**
     * Removes only the token and keeps the host, unlike clear, which also resets the host to its
     * default.
     */
    suspend fun logout() {
        context.store.edit {
            it.remove(TOKEN_KEY)
        }
    }

    data class PreferencesData(
        val token: String? = null,
        val host: String = SERVICEHOST,
    )
}
