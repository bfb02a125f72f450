/*
 * Empties the shared number field text by setting it to an empty string.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.runtime.MutableState

internal class NumberClearAction(private val text: MutableState<String>) : () -> Unit {
    override fun invoke() = clear()
    private fun clear() {
        text.value = ""
    }
}
