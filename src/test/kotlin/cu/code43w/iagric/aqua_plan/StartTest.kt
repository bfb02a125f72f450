/*
 * Launches LoginActivity through the compose rule, then checks the visible login controls and the
 * file logging.
 */
package cu.code43w.iagric.aqua_plan

import android.os.Environment
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import cu.code43w.iagric.aqua_plan.ui.login.LoginActivity
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import timber.log.Timber

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<LoginActivity>()

    @Test
    fun theAppStartsOnTheLoginScreenAndLogsWarningsToItsFile() {
        // All three login controls are on screen at launch.
        compose.onNodeWithText("Usuario").assertIsDisplayed()
        compose.onNodeWithText("Contraseña").assertIsDisplayed()
        compose.onNodeWithText("Iniciar sesión").assertIsDisplayed()
        // The test expects a warning to reach LOGGER.log in the app's external Downloads folder
        // and a debug line to be left out.
        Timber.w("aviso de prueba")
        Timber.d("detalle de prueba")
        val log = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "LOGGER.log").readText()
        assertTrue("aviso de prueba" in log)
        assertFalse("detalle de prueba" in log)
    }
}
