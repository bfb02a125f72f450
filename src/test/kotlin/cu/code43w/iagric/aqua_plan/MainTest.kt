/*
 * Covers MainActivity from launch: the redirect to login without a token, the top bar and menu,
 * logging out, the message dialog, the settings screen and the snackbar controls. open stores a
 * token and host before launching. It also keeps the activity's SyncViewModel in settings, which
 * the tests read to check what was stored.
 */
package cu.code43w.iagric.aqua_plan

import android.Manifest
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import cu.code43w.iagric.aqua_plan.repository.db.IndustriaCache
import cu.code43w.iagric.aqua_plan.ui.login.LoginActivity
import cu.code43w.iagric.aqua_plan.ui.main.MainActivity
import cu.code43w.iagric.aqua_plan.ui.main.sync.SyncViewModel
import cu.code43w.iagric.aqua_plan.ux.SnackBarControls
import cu.code43w.iagric.aqua_plan.ux.SnackMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class MainTest {
    @get:Rule val stand = Stand()
    @get:Rule val compose = createEmptyComposeRule()

    private lateinit var settings: SyncViewModel

    /**
     * The defaults give a valid token and the test server's url. Pass null or another host to
     * change how the app starts.
     */
    private fun open(token: String? = stand.token(), host: String = stand.server.url()): MainActivity {
        stand.preferences(token, host)
        lateinit var activity: MainActivity
        ActivityScenario.launch(MainActivity::class.java).onActivity {
            activity = it
            settings = ViewModelProvider(it)[SyncViewModel::class.java]
        }
        return activity
    }

    /**
     * Drains every intent started so far. The sequence ends at the first null, so a second call
     * sees only newer starts.
     */
    private fun started() = generateSequence { shadowOf(context).nextStartedActivity }.map { it.component?.className }.toList()

    /**
     * Polls the semantics tree for up to 10 seconds until a node with this text exists.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Opens the overflow menu by its More description, then taps the entry.
     */
    private fun menu(entry: String) {
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText(entry).performClick()
    }

    @Test
    fun withoutATokenTheLoginScreenOpens() {
        open(token = null)
        // Without a token, MainActivity starts LoginActivity.
        assertTrue(LoginActivity::class.java.name in started())
    }

    @Test
    fun withATokenTheBarMenuAndFormShowAndLocationIsAsked() {
        val activity = open()
        compose.onNodeWithContentDescription("Sincronizar").assertExists()
        compose.onNodeWithContentDescription("Add Item").assertExists()
        compose.onNodeWithText("Nombre").assertExists()
        compose.onNodeWithContentDescription("More").performClick()
        listOf("Ajustes", "Cerrar Sesión", "Exit").forEach { compose.onNodeWithText(it).assertExists() }
        // Fine location is among the permissions the activity asked for at start.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertTrue(LoginActivity::class.java.name !in started())
    }

    @Test
    fun logOutRemovesTheTokenKeepsTheHostAndOpensLogin() {
        open()
        menu("Cerrar Sesión")
        assertTrue(LoginActivity::class.java.name in started())
        // The token is cleared asynchronously. The loop makes up to 100 checks 50 ms apart, about
        // five seconds, and idles the main looper each time so posted work runs.
        repeat(100) { if (settings.token != null) Thread.sleep(50).also { ShadowLooper.idleMainLooper() } }
        assertNull(settings.token)
        // Logging out keeps the host setting.
        assertEquals(stand.server.url(), settings.host)
    }

    @Test
    fun aMessageShowsOnceInADialogAwayFromTheForm() {
        open()
        compose.onNodeWithContentDescription("Sincronizar").performClick()
        waitFor("Sync Statics")
        // Exactly one node holds the text, so the message is in the dialog and not repeated in the
        // form.
        compose.onAllNodesWithText("Sync Statics").assertCountEquals(1)
        compose.onNodeWithText("CERRAR").performClick()
        compose.onAllNodesWithText("Sync Statics").assertCountEquals(0)
    }

    @Test
    fun settingsSaveTheHostShowTheTokenAndRefresh() {
        val token = stand.token()
        // Starts with a host other than the server's, so the later save is seen to change it.
        open(token, host = "http://127.0.0.1:9/")
        // A cached row without an apiID waits to be sent by the refresh at the end.
        runBlocking { cache().addAsync(IndustriaCache(apiID = null, reup = 7, nombre = "Ron", municipio = "2501", latitude = "1", longitude = "2")) }
        menu("Ajustes")
        compose.onNodeWithContentDescription("Back").assertExists()

        compose.onNodeWithText("URL").performTextReplacement("no es una url")
        compose.onNodeWithText("Guardar").performClick()
        compose.onNodeWithText("URL").assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
        // An invalid URL is flagged and is not saved.
        assertEquals("http://127.0.0.1:9/", settings.host)

        compose.onNodeWithText("URL").performTextReplacement(stand.server.url())
        compose.onNodeWithText("Guardar").performClick()
        waitFor("Guardado")
        compose.onNodeWithText("Mostrar Token").performClick()
        // Mostrar Token shows the stored token after the prefix Token:.
        compose.onNodeWithText("Token: $token").assertExists()

        compose.onNodeWithText("Refrescar datos").performClick()
        waitFor("Sync Statics")
        // The refresh sent the cached row, which is now the server's only record.
        assertEquals("Ron", stand.server.records().single()["nombre_industria"])
    }

    @Test
    fun aMessageThatLeftShowsAgainWhenRepeated() {
        val host = SnackbarHostState()
        // Work on the Main dispatcher runs on the Robolectric main looper, so nothing happens
        // until idleMainLooper.
        val controls = SnackBarControls(CoroutineScope(Dispatchers.Main), host)
        val message = SnackMessage("Hola")
        // One round: show the message, let the coroutine run, check the text, take the action to
        // dismiss it, then run the looper again so the snackbar leaves.
        fun shownThenTaken(show: (SnackMessage) -> Unit) {
            show(message)
            ShadowLooper.idleMainLooper()
            assertEquals("Hola", host.currentSnackbarData?.message)
            host.currentSnackbarData!!.performAction()
            ShadowLooper.idleMainLooper()
        }
        // The same message instance is repeated after it left, through both replaceWith and show,
        // and must appear each time.
        shownThenTaken(controls::replaceWith)
        shownThenTaken(controls::replaceWith)
        shownThenTaken(controls::show)
        shownThenTaken(controls::replaceWith)
    }
}
