/*
 * Draws the login form inside a ConstraintLayout: two 200 dp images, a column with the user and
 * password fields, and a submit button. Form state and the logIn callback are passed in, so the
 * class keeps no state of its own. A click goes through LogInButtonClick, which sets the error
 * flags that the fields read on the next recomposition.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cu.code43w.iagric.aqua_plan.ui.common.Password
import cu.code43w.iagric.aqua_plan.ui.common.TextClear
import cu.code43w.minag.industria.R

/**
 * Login form content. Its children are placed by layoutId, so "image", "image_back", "credentials"
 * and "button" must match the references created in LoginConstraints.
 */
internal class LogInContent(
    /**
     * Nombre del usuario
     */
    private val username: MutableState<String>,
    /**
     * Contraseña
     */
    private val password: MutableState<String>,
    /**
     * Ejecuta el evento de iniciar sesión
     */
    private val logIn: () -> Unit,
    /**
     * Indica cuando hay un error en el usuario
     */
    private val usernameError: MutableState<Boolean>,
    /**
     * Indica cuando hay un error en la contraseña
     */
    private val passwordError: MutableState<Boolean>
) {

    /**
     * Must be called from the content of a ConstraintLayout whose constraints define the four
     * layout ids.
     */
    @Composable
    operator fun invoke(
    ) {
        // The circular clip affects drawing only; the layout slot stays a 200 dp square.
        Image(
            painterResource(id = R.drawable.ic_launcher_background),
            "Launcher Image",
            modifier = Modifier
                .size(200.dp)
                .clip(CircleShape)
                .layoutId("image")
        )
        // Same size and placement rules as the circular image, but not clipped to a circle.
        Image(
            painterResource(id = R.drawable.industrias),
            "Launcher Image Back",
            modifier = Modifier
                .size(200.dp)
                .layoutId("image_back")
        )
        // The column sets no width of its own; CredentialsConstraints fixes it at 300 dp.
        Column(
            Modifier
                .layoutId("credentials"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Remembered so both focus references survive recomposition. The username field moves
            // focus to the password field through nextFocus.
            val (focusUsername, focusPassword) = remember { FocusRequester.createRefs() }
            // The error flag's value is read here, so this part recomposes when LogInButtonClick
            // changes it.
            TextClear(
                text = username,
                focusRef = focusUsername,
                nextFocusRef = focusPassword,
                error = usernameError.value,
                label = "Usuario"
            )
            // Password always uses the Done action, so Done closes the keyboard but does not
            // submit the form.
            Password(
                password,
                focusRef = focusPassword,
                error = passwordError.value
            )
        }
        // Keyed on every captured argument, so a new handler is built only when one of them
        // changes. Otherwise Button gets the same instance on each recomposition.
        val onClick: () -> Unit = remember(
            username,
            password,
            logIn,
            usernameError,
            passwordError
        ) {
            // Validates the fields and calls logIn only when both are filled.
            LogInButtonClick(
                username,
                password,
                logIn,
                usernameError,
                passwordError
            )
        }
        // The label is fixed text; only the click submits the form.
        Button(
            onClick,
            modifier = Modifier
                .layoutId("button"),
            content = { Text("Iniciar sesión") }
        )
    }
}
