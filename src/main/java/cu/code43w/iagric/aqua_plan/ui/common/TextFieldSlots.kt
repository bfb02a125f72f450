/*
 * Fixed composable lambdas used by the text fields: the clear icons for TextClear and NumberClear,
 * and the row content of the Failure and Loading menu items in DropdownList.
 */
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
internal object TextFieldSlots {
    /**
     * The content description is a fixed English string, not a string resource.
     */
    internal val clearTextIcon: @Composable() () -> Unit = {
        Icon(Icons.Filled.Clear, "Clear Text")
    }

    internal val clearNumberIcon: @Composable() () -> Unit = {
        Icon(Icons.Filled.Clear, "Clear Text")
    }

    /**
     * Row-scoped content, so these fit slots laid out as a row.
     */
    internal val failureItem: @Composable() RowScope.() -> Unit = {
        Text("Ups...")
    }

    /**
     * Shown as the only menu row while the list is still loading. The text is fixed and not
     * localized.
     */
    internal val loadingItem: @Composable() RowScope.() -> Unit = {
        Text("Loading...")
    }
}
