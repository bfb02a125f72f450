/*
 * Closes the dropdown on dismissal; writing false gives the same result whether the menu was open
 * or not.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.runtime.MutableState

internal class DropdownMenuDismissed (private val open: MutableState<Boolean>) : () -> Unit {
    override fun invoke() =  dismiss()
    private fun dismiss() {
        open.value = false
    }
}
