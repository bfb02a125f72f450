/*
 * Draws the password field's visibility icon from the shared flag, recomposing when the flag
 * changes.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PasswordVisibilityIcon(private val passwordVisibility: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // An open eye when the flag is true (password shown), a crossed eye when it is false.
        val icon =
            if (passwordVisibility.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff

        Icon(icon, "Toggle Password")
    }
}
