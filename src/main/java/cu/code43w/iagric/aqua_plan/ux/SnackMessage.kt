package cu.code43w.iagric.aqua_plan.ux

import androidx.compose.material.SnackbarDuration

/**
 * Modelo de datos para mostrar un mensaje en pantalla (Snackbar).
 */
data class SnackMessage(
    val message: String,
    val label: String? = "Aceptar",
    val duration: SnackbarDuration = SnackbarDuration.Indefinite,
    val onDismiss: () -> Unit = {},
    val onAction: () -> Unit = {}
)
