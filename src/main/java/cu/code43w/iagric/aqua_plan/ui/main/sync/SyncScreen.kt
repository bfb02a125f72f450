/*
 * Renders the sync settings screen. invoke subscribes to SyncViewModel's signal and passes it,
 * with the optional snackbar controls, to ProcessSignal. It then keeps the editable host text and
 * its error flag in remembered state and hands both, along with the view model's token and
 * actions, to SettingsContent. Host edits stay local until Save calls saveHost, and the button
 * rows call back into the view model or the constructor callbacks.
 */
package cu.code43w.iagric.aqua_plan.ui.main.sync

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import cu.code43w.iagric.aqua_plan.ui.common.TextClear
import cu.code43w.iagric.aqua_plan.ui.common.rememberSignal
import cu.code43w.iagric.aqua_plan.ux.ProcessSignal
import cu.code43w.iagric.aqua_plan.ux.SnackBarControls

/**
 * The callbacks default to empty lambdas and snackBarControls defaults to null, so the screen can
 * be built without supplying any of them.
 */
@ExperimentalMaterialApi
class SyncScreen(
    private val snackBarControls: SnackBarControls? = null,
    private val navigateUp: () -> Unit = {},
    private val onLogout: () -> Unit = {}
) {

    @Composable
    operator fun invoke(syncViewModel: SyncViewModel) {
        // Subscribes to the view model's signal for the lifetime of this composition
        val signal by syncViewModel.rememberSignal()
        ProcessSignal(signal, snackBarControls)
        // Keyed on the view model, so typed text survives recomposition but resets to the stored
        // host when a different view model instance is passed.
        val host = remember(syncViewModel) { mutableStateOf(syncViewModel.host) }
        // Has no key, so the flag persists until the next save attempt recomputes it.
        val hostError = remember { mutableStateOf(false) }
        SettingsContent(
            token = syncViewModel.token, host = host, hostError = hostError.value,
            onRefresh = syncViewModel::sync, onLogout = onLogout,
            onSave = { hostError.value = !syncViewModel.saveHost(host.value) },
        )
    }

    @Composable
    private fun SettingsContent(
        token: String?, host: MutableState<String>, hostError: Boolean,
        onRefresh: () -> Unit, onLogout: () -> Unit, onSave: () -> Unit
    ) {

        // Starts hidden and lives only inside SettingsContent; the second button in the first row
        // flips it.
        val showToken = remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextClear(
                text = host,
                error = hostError,
                label = "URL",
                imeAction = ImeAction.Done
            )

            // When the token is shown but null, only the extra spacer appears.
            if (showToken.value) {
                Spacer(modifier = Modifier.height(20.dp))
                if (token != null)
                    Text(text = "Token: $token", modifier = Modifier.padding(10.dp))
            }

            Spacer(modifier = Modifier.height(20.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Button(
                    onClick = onRefresh, modifier = Modifier.fillMaxWidth(0.48f)
                ) {
                    Text(text = "Refrescar datos")
                }


                // Row gives each child the width still remaining, so on a 400dp row the first
                // button takes 192dp, this one takes 0.92 × 208 ≈ 191dp, and SpaceBetween leaves
                // about 17dp between them.
                Button(
                    onClick = {
                        showToken.value = !showToken.value
                    }, modifier = Modifier.fillMaxWidth(0.92f)
                ) {
                    Icon(
                        imageVector = if (showToken.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = "Toggle token"
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // Swaps the label and icon together, so both always describe the action the
                    // next click will perform.
                    Text(text = "${if (showToken.value) "Ocultar" else "Mostrar"} Token")
                }
            }



            Spacer(modifier = Modifier.height(20.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Button(onClick = onLogout, modifier = Modifier.fillMaxWidth(0.48f)) {
                    Text(text = "Cerrar sesión")
                }
                // Uses the same 0.48/0.92 split as the row above, so the two button rows line up.
                Button(onClick = onSave, modifier = Modifier.fillMaxWidth(0.92f)) {
                    Text(text = "Guardar")
                }
            }
        }
    }
}
