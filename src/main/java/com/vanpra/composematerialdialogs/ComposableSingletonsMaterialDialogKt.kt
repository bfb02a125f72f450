/*
 * Holds one shared empty composable lambda with a MaterialDialogButtons receiver, emitting no UI.
 */
package com.vanpra.composematerialdialogs

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMaterialDialogKt {
    val `lambda-1`: @Composable MaterialDialogButtons.() -> Unit = {}
}
