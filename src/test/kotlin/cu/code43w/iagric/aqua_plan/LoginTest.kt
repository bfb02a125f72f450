/*
 * Drives the login screen end to end. Each test types credentials and taps Iniciar sesión. It then
 * checks the field errors, the message shown, whether MainActivity was started and which token
 * MainViewModel holds afterwards.
 */
package cu.code43w.iagric.aqua_plan

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import cu.code43w.iagric.aqua_plan.ui.login.LoginActivity
import cu.code43w.iagric.aqua_plan.ui.main.MainActivity
import cu.code43w.iagric.aqua_plan.ui.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LoginTest {
    @get:Rule val stand = Stand()
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Preferences are set before launch so the activity starts with them. An empty argument skips
     * typing and leaves that field blank.
     */
    private fun logIn(user: String, password: String): ActivityScenario<LoginActivity> {
        stand.preferences()
        val scenario = ActivityScenario.launch(LoginActivity::class.java)
        if (user.isNotEmpty()) compose.onNodeWithText("Usuario").performTextInput(user)
        if (password.isNotEmpty()) compose.onNodeWithText("Contraseña").performTextInput(password)
        // Tapped even when both fields are empty, which is how the empty-field test triggers
        // validation.
        compose.onNodeWithText("Iniciar sesión").performClick()
        return scenario
    }

    /**
     * Starts MainActivity only to read the token its MainViewModel exposes; use closes the
     * scenario again.
     */
    private fun storedToken(): String? = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        var token: String? = null
        scenario.onActivity { token = ViewModelProvider(it)[MainViewModel::class.java].token }
        token
    }

    @Test
    fun emptyFieldsAreFlaggedAndNothingIsSent() {
        logIn("", "")
        // An empty field is marked with the Error semantics key.
        compose.onNodeWithText("Usuario").assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
        compose.onNodeWithText("Contraseña").assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
        // No request was made, so no message shows.
        compose.onAllNodesWithText("Espere...").assertCountEquals(0)
        // nextStartedActivity is null when no intent was started.
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun refusedCredentialsShowAFailureAndStoreNothing() {
        logIn(USER, "wrong")
        // Waits up to 10 seconds for the Error title that ProcessSignal gives failure dialogs.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Error").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Algo salió mal").assertCountEquals(1)
        assertNull(shadowOf(context).nextStartedActivity)
        assertNull(storedToken())
    }

    @Test
    fun goodCredentialsStoreTheTokenAndOpenTheMainScreen() {
        logIn(USER, PASSWORD)
        // The success dialog carries the text LogIn. Only after it is closed with CERRAR is
        // MainActivity expected to have been started.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("LogIn").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("CERRAR").performClick()
        compose.waitForIdle()
        assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
        // A stored token of exactly 40 characters is expected.
        assertEquals(40, storedToken()!!.length)
    }
}
