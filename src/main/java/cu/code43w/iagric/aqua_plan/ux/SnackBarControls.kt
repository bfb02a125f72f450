/*
 * Shows SnackMessages through a Material SnackbarHostState on the given scope and tracks the hash
 * of the message it last asked to show in showing. performShow waits for the snackbar to end and
 * routes the result to the message's onAction or onDismiss. Each launch clears showing on
 * completion only if it still holds its own hash, so a newer message's id is not erased.
 */
package cu.code43w.iagric.aqua_plan.ux

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackBarControls(
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) {
    /**
     * An empty text returns null without touching the host state, so callers then leave showing as
     * it is.
     */
    private suspend fun performShow(message: SnackMessage): SnackbarResult? {
        message.message.run {
            if (isNotEmpty()) {
                // showSnackbar suspends until the snackbar is dismissed, times out or its action
                // is pressed, and waits while another snackbar is still shown.
                return snackbarHostState.showSnackbar(
                    message = message.message,
                    actionLabel = message.label,
                    duration = message.duration
                ).also {
                    when (it) {
                        SnackbarResult.ActionPerformed -> message.onAction()
                        SnackbarResult.Dismissed -> message.onDismiss()
                    }
                }
            }
            return null
        }
    }

    var showing: Int? = null
        private set

    fun show(message: SnackMessage) {
        // Messages are told apart only by hashCode, so two messages with equal hashes count as the
        // same one.
        showing = message.hashCode()
        coroutineScope.launch {
            // Whichever way it left, the message no longer shows, unless another took its place.
            performShow(message)?.run {
                if (showing == message.hashCode()) {
                    showing = null
                }
            }
        }
    }

    /**
     * Dismissing ends the pending showSnackbar with Dismissed, which then runs that message's
     * onDismiss.
     */
    fun dismiss() {
        snackbarHostState.currentSnackbarData?.dismiss()
        showing = null
    }

    fun replaceWith(message: SnackMessage) {
        // Asking to replace with the message already showing does nothing. A different message
        // first dismisses the current snackbar so its own show is not left waiting behind it.
        if (showing != null && showing == message.hashCode()) return
        if (showing != null) {
            snackbarHostState.currentSnackbarData?.dismiss()
        }
        showing = message.hashCode()
        coroutineScope.launch {
            performShow(message)?.run {
                if (showing == message.hashCode()) showing = null
            }
        }
    }
}
