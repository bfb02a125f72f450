/*
 * Lists the main menu entries, each with a label and an icon. The show flag defaults to false.
 */
package cu.code43w.iagric.aqua_plan.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Sync
import androidx.compose.ui.graphics.vector.ImageVector

sealed class MenuAction(val label: String, val icon: ImageVector, val show: Boolean = false) {
    object More : MenuAction("More", Icons.Filled.MoreVert)
    /**
     * This is the only entry that passes show = true; the other four keep the default false.
     */
    object Sync : MenuAction("Sincronizar", Icons.Filled.Sync, true)
    object Settings : MenuAction("Ajustes", Icons.Filled.Settings)
    object LogOut : MenuAction("Cerrar Sesi\u00f3n", Icons.Filled.Logout)
    object Exit : MenuAction("Exit", Icons.Filled.ExitToApp)
}
