/*
 * Holds one shared composable lambda that ignores its Int and String arguments and emits nothing.
 */
package com.vanpra.composematerialdialogs

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMaterialDialogListsKt {
    val `lambda-1`: @Composable (Int, String) -> Unit = { _, _ -> }
}
