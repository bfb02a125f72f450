/*
 * Caches values read from a BaseViewModel for each view model instance and exposes its StateFlows,
 * including signals, as Compose State.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import cu.code43w.iagric.aqua_plan.ux.BaseViewModel
import cu.code43w.iagric.aqua_plan.ux.Signal

import kotlinx.coroutines.flow.StateFlow

/**
 * Keyed on the view model, so the lambda runs once per instance; later changes to what it returns
 * are not seen.
 */
@Composable
inline fun <T> BaseViewModel.remember(crossinline property: BaseViewModel.() -> T): T = remember(this) {
    property()
}

/**
 * Looking the flow up once keeps collectAsState on the same flow across recompositions.
 */
@Composable
fun <T> BaseViewModel.rememberState(property: BaseViewModel.() -> StateFlow<T>): State<T> =
        remember(property).collectAsState()

@Composable
fun BaseViewModel.rememberSignal(): State<Signal> =
        rememberState { signals }
