package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

/**
 * Shared slot lambdas. The two clear icons are identical but kept as separate values.
 */
internal object ComposableSingletonsTextField {
    internal val `lambda-1`: @Composable() () -> Unit = {
        Icon(Icons.Filled.Clear, "Clear Text")
    }

    internal val `lambda-2`: @Composable() () -> Unit = {
        Icon(Icons.Filled.Clear, "Clear Text")
    }

    /**
     * Row-scoped content, so these fit slots laid out as a row.
     */
    internal val `lambda-3`: @Composable() RowScope.() -> Unit = {
        Text("Ups...")
    }

    internal val `lambda-4`: @Composable() RowScope.() -> Unit = {
        Text("Loading...")
    }
}
