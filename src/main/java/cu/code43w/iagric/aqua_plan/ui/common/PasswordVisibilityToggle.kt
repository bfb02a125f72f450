/*
 * Flips the shared password visibility flag, so each call switches between shown and hidden.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(private val passwordVisibility: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke(): Unit = toggle()

    private fun toggle() {
        passwordVisibility.value = !passwordVisibility.value
    }
}
