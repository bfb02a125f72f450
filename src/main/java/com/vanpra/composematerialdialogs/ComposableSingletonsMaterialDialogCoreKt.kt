/*
 * Holds one shared composable lambda that takes no arguments and emits nothing.
 */
package com.vanpra.composematerialdialogs

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMaterialDialogCoreKt {
    val `lambda-1`: @Composable () -> Unit = {}
}
