/*
 * Sits between the login button and the login callback. Each click recomputes both error flags
 * from the current text, so an earlier error clears once its field is filled.
 */
package cu.code43w.iagric.aqua_plan.ui.login

import androidx.compose.runtime.MutableState

/**
 * Flags an empty user or password and calls [logIn] only when both are filled.
 */
internal class LogInButtonClick(
    private val username: MutableState<String>,
    private val password: MutableState<String>,
    private val logIn: () -> Unit,
    private val usernameError: MutableState<Boolean>,
    private val passwordError: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Both flags are set before the check, so both fields show their error at once. For
        // example, an empty user with a typed password sets only usernameError and skips logIn.
        // Text of only spaces counts as filled.
        usernameError.value = username.value.isEmpty()
        passwordError.value = password.value.isEmpty()
        if (!usernameError.value && !passwordError.value) logIn()
    }
}
