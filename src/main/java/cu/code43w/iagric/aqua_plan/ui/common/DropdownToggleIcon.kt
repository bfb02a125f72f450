/*
 * Draws the dropdown's toggle arrow from the shared open state; reading open.value inside the
 * composable makes Compose redraw the icon when it changes.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DropdownToggleIcon(private val open: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Up while open, down while closed.
        val icon =
            if (open.value) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown

        Icon(icon, "Toggle menu")
    }
}
