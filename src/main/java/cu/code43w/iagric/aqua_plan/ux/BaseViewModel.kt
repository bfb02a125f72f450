/*
 * Gives view models a signal channel shared through one MutableSharedFlow. Each instance exposes
 * as signals only the messages whose target equals its own _target, starting from Signal.Init. The
 * success, loading and failure helpers build signals and send them through emit, which addresses
 * them first. Work started with launch runs in a scope whose handler turns uncaught errors into
 * Failure signals.
 */
package cu.code43w.iagric.aqua_plan.ux

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import timber.log.Timber

abstract class BaseViewModel(internal val _target: NavRoute? = null, internal val _dataMessages: MutableSharedFlow<Signal>) : ViewModel() {

    // Uncaught errors are reported as a failure signal for this view model's target
    private val _viewModelScope: CoroutineScope = viewModelScope + CoroutineExceptionHandler { context, throwable ->
        try {
            // The handler lambda cannot suspend, so the emit is started as a new coroutine.
            viewModelScope.launch {
                _dataMessages.emit(
                    Signal.Failure(
                        target = _target,
                        throwable = throwable,
                    )
                )
            }
            Timber.e(throwable)
        } catch (e: Throwable) {
            // Reached only if launching or logging throws; the original throwable is then logged
            // at assert level.
            Timber.wtf(throwable)
        }
    }

    /**
     * Sharing starts eagerly, so matching signals sent before anyone collects still become the
     * current value; older values are overwritten.
     */
    val signals: StateFlow<Signal> = _dataMessages.filter {
        it.target == _target
    }.stateIn(
        scope = _viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = Signal.Init,
    )

    val dispatcher = StateFlowDispatcher(_viewModelScope)

    protected suspend fun emit(signal: Signal, target: NavRoute? = _target) {
        // A signal that already has a target keeps it, except the shared Action object, which takes
        // each sender's. An unaddressed one defaults to this view model's target, so its own filter
        // accepts it.
        if (signal.target == null || signal === Signal.Action)
            signal.target = target
        _dataMessages.emit(signal)
    }

    protected fun launch(block: suspend CoroutineScope.() -> Unit) {
        _viewModelScope.launch(block = block)
    }

    protected suspend fun success(message: String = "Éxitos", action: (() -> Unit)? = null) =
        emit(Signal.Success(message = message, action = action))

    protected suspend fun loading(message: String = "Espere...") =
        emit(Signal.Loading(message = message))

    protected suspend fun failure(message: String = "Algo salió mal", throwable: Throwable? = null) =
        emit(Signal.Failure(message = message, throwable = throwable))

    override fun onCleared() {
        super.onCleared()
        dispatcher.clean()
    }

}
