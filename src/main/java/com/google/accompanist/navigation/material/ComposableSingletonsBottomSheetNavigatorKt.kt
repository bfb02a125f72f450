/*
 * Holds one shared composable lambda that takes a column scope and a back stack entry and draws
 * nothing, so callers can reuse a single empty sheet body.
 */
package com.google.accompanist.navigation.material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/**
 * The lambda is built once, on first access to this object, so every reader gets the same instance
 * rather than a new one per composition.
 */
internal object ComposableSingletonsBottomSheetNavigatorKt {
    // Shared composable lambda instance, created once instead of on every composition
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -985535209,
        false,
        { _: ColumnScope, _: NavBackStackEntry, _: Composer, _: Int -> }
    ) as Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit>
}
