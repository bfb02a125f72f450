/*
 * Routes screen signals to the snackbar or to one remembered MaterialDialog. Consume hands over
 * the signal and toMessage decides whether anything is shown. The shown state carries a
 * dialog-bound signal from the side effect to the dialog body below.
 */
package cu.code43w.iagric.aqua_plan.ux

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.iconTitle
import com.vanpra.composematerialdialogs.message

/**
 * Shows each signal once: in the snackbar when a screen hands in its [snackBarControls], else in a
 * dialog. A success's action runs when the user takes it (the snackbar's action, the dialog's
 * button). Signals without a message (Init, Action, a silent failure) show nothing.
 */
@Composable
fun ProcessSignal(signal: Signal, snackBarControls: SnackBarControls? = null) {
    val dialog = remember { MaterialDialog() }
    // Holds the signal the dialog displays. No code here clears it after the dialog closes,
    // because visibility is left to dialog.show.
    val shown = remember { mutableStateOf<Signal?>(null) }
    signal.Consume {
        // Shown once the composition applies: the block reads no state, so nothing recomposes it.
        it.toMessage()?.let { message ->
            SideEffect {
                if (snackBarControls != null) snackBarControls.replaceWith(message)
                else {
                    shown.value = it
                    dialog.show()
                }
            }
        }
    }
    val current = shown.value ?: return
    dialog.build(buttons = DialogSlots.Messages.closeButton) {
        if (current is Signal.Failure) iconTitle(text = "Error", icon = DialogSlots.Messages.errorIcon)
        message(current.message)
        // Reads shown when the callback fires, rather than the captured current. It does nothing
        // when there is no message or no action.
        DialogCallback { shown.value?.toMessage()?.onAction?.invoke() }
    }
}
