/*
 * Clears the shared text state by setting it to an empty string on each call.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.runtime.MutableState

internal class TextClearAction(private val text: MutableState<String>) : () -> Unit {
    override fun invoke(): Unit = clear()

    private fun clear() {
        text.value = ""
    }
}
