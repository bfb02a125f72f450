/*
 * Defines three reusable Compose button bodies, each an icon, a 5 dp spacer and a Spanish text
 * label, typed as RowScope lambdas so they can be passed straight into a Button's content slot and
 * laid out side by side.
 */
package cu.code43w.iagric.aqua_plan.ui.main.sync

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Update
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The contentDescription is read by accessibility services, while the visible label comes from the
 * Text, so the two can differ in wording and language.
 */
val updateButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Update, contentDescription = "Update Statics")
    Spacer(Modifier.width(5.dp))
    Text("Actualizar")
}
/**
 * Same layout as the update content, with the logout icon and label.
 */
val logOutButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Logout, contentDescription = "LogOut")
    Spacer(Modifier.width(5.dp))
    Text("Cerrar Sesión")
}
/**
 * Same layout again, with the save icon and label.
 */
val saveButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Save, contentDescription = "Save Preferences")
    Spacer(Modifier.width(5.dp))
    Text("Guardar")
}
