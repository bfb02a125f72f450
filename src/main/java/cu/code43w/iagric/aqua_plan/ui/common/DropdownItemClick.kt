/*
 * Closes the dropdown, shows the clicked entry's name, then reports its item to the callback.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.runtime.MutableState

internal class DropdownItemClick(
    private val text: MutableState<String>,
    private val name: String,
    private val onItemSelect: (Any?) -> Unit,
    private val item: Any?,
    private val open: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit = select()
    private fun select() {
        open.value = false
        text.value = name

        // Runs after both state writes, so the callback sees the menu closed and the new text
        // already set.
        onItemSelect(item)
    }
}
