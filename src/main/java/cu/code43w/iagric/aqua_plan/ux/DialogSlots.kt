package cu.code43w.iagric.aqua_plan.ux

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import com.vanpra.composematerialdialogs.MaterialDialogButtons

/**
 * Reusable composable lambdas for the message dialogs.
 */
internal object DialogSlots {
    /**
     * Each lambda is one fixed instance, so every dialog shares the same value rather than
     * building a new lambda per call.
     */
    object Messages {
        // Close button of the message dialog
        internal val closeButton: @Composable MaterialDialogButtons.() -> Unit = {
            positiveButton(text = "Cerrar")
        }

        // Error icon of a failure message
        internal val errorIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Error,
                contentDescription = "Error",
            )
        }
    }
}
