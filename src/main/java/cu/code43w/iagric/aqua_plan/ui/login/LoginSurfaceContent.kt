/*
 * Last step from LoginSurface to the screen. Invoking it composes LogInScreen, which gets its view
 * model from hiltViewModel by default.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.compose.runtime.Composable

internal class LoginSurfaceContent(
    /**
     * Es el contexto de la pantalla que se va a mostrar
     */
    private val activity: LoginActivity
) {

    @Composable
    operator fun invoke(
    ) {
        // Delegates to LoginActivity.LogInScreen, so the screen content is defined in the
        // activity.
        activity.LogInScreen()
    }
}
