/*
 * Shows the login screen with Compose. onCreate applies the theme and composes LoginSurface, which
 * reaches back through LoginSurfaceContent into LogInScreen on this same activity. LogInScreen
 * keeps the typed text and the error flags as remembered state and places LogInContent with
 * LoginConstraints. It also passes the view model's signal to ProcessSignal, which shows any
 * message in a dialog.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.hilt.navigation.compose.hiltViewModel
import cu.code43w.iagric.aqua_plan.ui.common.rememberSignal
import cu.code43w.iagric.aqua_plan.ui.theme.SeguimientoMaquinasTheme
import cu.code43w.iagric.aqua_plan.ux.ProcessSignal
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SeguimientoMaquinasTheme {
                LoginSurface(this)()
            }
        }
    }

    @Composable
    fun LogInScreen(viewModel: LoginViewModel = hiltViewModel()) {
        val username = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        val usernameError = remember { mutableStateOf(false) }
        val passwordError = remember { mutableStateOf(false) }
        // Keyed on viewModel, so the action is rebuilt only when a new view model arrives. It
        // holds the same state objects, so it reads the current text when it runs.
        val logIn = remember(viewModel) { LogInAction(viewModel, username, password, this) }
        ConstraintLayout(ConstraintSet(LoginConstraints), Modifier.fillMaxSize()) {
            LogInContent(username, password, logIn, usernameError, passwordError)()
        }
        val signal by viewModel.rememberSignal()
        ProcessSignal(signal)
    }
}
