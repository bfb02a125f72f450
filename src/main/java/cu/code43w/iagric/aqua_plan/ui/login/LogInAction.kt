/*
 * Click handler that hands the typed credentials and a navigation callback to the login view
 * model. The field states are held by reference, and a new OpenMainActivity wrapping the activity
 * is built on every click.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.compose.runtime.MutableState

internal class LogInAction(
    /**
     * Es el modelo de vista de esta pantalla
     */
    private val viewModel: LoginViewModel,
    /**
     * Es el nombre de usuario
     */
    private val username: MutableState<String>,
    /**
     * Es la contraseña
     */
    private val password: MutableState<String>,
    /**
     * Es el contexto de la pantalla que llama el método
     */
    private val activity: LoginActivity
) : Function0<Unit> {

    /**
     * Reads the field values at click time, not at construction. viewModel.logIn decides when the
     * navigation callback runs.
     */
    override fun invoke() {
        viewModel.logIn(
            username.value,
            password.value,
            OpenMainActivity(
                activity
            )
        )
    }


}
