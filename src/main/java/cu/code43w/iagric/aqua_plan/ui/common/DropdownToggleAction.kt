/*
 * Flips the shared open state, so each call opens a closed dropdown or closes an open one.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.runtime.MutableState

internal class DropdownToggleAction(private val open: MutableState<Boolean>) : () -> Unit {
    override fun invoke(): Unit = toggle()
    private fun toggle() {
        open.value = !open.value
    }
}
