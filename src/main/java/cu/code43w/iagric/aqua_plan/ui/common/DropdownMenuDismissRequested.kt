/*
 * Closes the dropdown when the menu asks to be dismissed, by writing false to the shared open
 * state.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.runtime.MutableState

internal class DropdownMenuDismissRequested (private val open: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dismiss()
    }
    private fun dismiss() {
        open.value = false
    }
}
