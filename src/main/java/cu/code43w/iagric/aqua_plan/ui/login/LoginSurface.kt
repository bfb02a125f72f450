/*
 * Background layer of the login screen. Invoking it draws a Surface whose content is
 * LoginSurfaceContent for the same activity.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal class LoginSurface(
    /**
     * Es el contexto de la pantalla que se va a mostrar
     */
    private val activity: LoginActivity
) {

    /**
     * Called from onCreate inside SeguimientoMaquinasTheme, which supplies the colour.
     */
    @Composable
    operator fun invoke(
    ) {
        // Wraps the login screen in a Surface. Its background colour is read from the nearest
        // MaterialTheme.
        Surface(
            color = MaterialTheme.colors.background,
            content = { LoginSurfaceContent(activity)() }
        )
    }
}
