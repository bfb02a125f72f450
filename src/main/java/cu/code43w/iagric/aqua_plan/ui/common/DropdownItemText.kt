/*
 * Draws a dropdown entry's label; invoke is a RowScope extension so an instance can fill a row
 * content slot.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class DropdownItemText(private val name: String) {
    @Composable
    operator fun RowScope.invoke() = Text(name)
}
