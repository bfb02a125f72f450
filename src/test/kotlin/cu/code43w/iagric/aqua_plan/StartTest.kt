package cu.code43w.iagric.aqua_plan

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.ext.junit.runners.AndroidJUnit4
import cu.code43w.iagric.aqua_plan.ui.login.LoginActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<LoginActivity>()

    @Test
    fun loginScreenShows() {
        compose.onNodeWithText("Usuario").assertIsDisplayed()
        compose.onNodeWithText("Iniciar sesión").assertIsDisplayed()
    }
}
