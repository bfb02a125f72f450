/*
 * Holds fixed composable lambdas for scaffold slots: a back arrow, the app title, the overflow
 * icon, a snackbar renderer and an add icon for the floating button. Screens pass these values
 * straight into slot parameters.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import cu.code43w.iagric.aqua_plan.ui.main.MenuAction
import cu.code43w.minag.industria.R

/**
 * Each slot content is held once in a shared value, so every use passes the same lambda instance
 * instead of a new one per composition.
 */
internal object ScaffoldSlots {
    /**
     * Empty content, for slots that should draw nothing.
     */
    internal val empty: @Composable() () -> Unit = {}

    /**
     * The content description is a fixed English string, not a string resource.
     */
    internal val backIcon: @Composable() () -> Unit =  {
        Icon(Icons.Filled.ArrowBack, "Back")
    }

    /**
     * The title is read from resources during composition, so it follows the current locale.
     */
    internal val title: @Composable() () -> Unit =  {
        Text(stringResource(R.string.app_name))
    }

    /**
     * Takes both the icon and its label from MenuAction.More, so changing that entry changes this
     * slot too.
     */
    internal val moreIcon: @Composable() () -> Unit =  {
        Icon(MenuAction.More.icon, MenuAction.More.label)
    }

    /**
     * Gets the host's current snackbar data and shows it with 2 dp elevation.
     */
    internal val snackbar: @Composable() (SnackbarData) -> Unit =  {
        Snackbar(it, elevation = 2.dp)
    }

    /**
     * Used as the floating action button's content; its description is a fixed string, not a
     * resource.
     */
    internal val fabIcon: @Composable() () -> Unit =  {
        Icon(Icons.Filled.Add, "FAB")
    }
}
