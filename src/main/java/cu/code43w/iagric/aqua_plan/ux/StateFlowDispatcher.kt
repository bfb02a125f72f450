package cu.code43w.iagric.aqua_plan.ux

import cu.code43w.iagric.aqua_plan.data.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * recolector de observadores de StateFlow, de acuerdo al scope de coroutinas dado,
 * sus dependencias y el registro de cada una de las redes de flujo
 * capturadas dentro del scope de coroutinas dado. Evita repetir codigo
 * con ciclos de vida relativos.
 */
class StateFlowDispatcher(
    /**
     * Las observaciones creadas por este holder son canceladas cuando el alcance de
     * la rutina (couroutineScope) es cancelado.
     */
    private val coroutineScope: CoroutineScope
) {

    /**
     * Holds all created holders that are listening for changes on some StateFlow.
     */
    @Suppress("PropertyName")
    private val _holders = mutableListOf<StateFlowHolder<*>>()

    /**
     * Conjunto de Mutable/StateFlow puros: Obtiene el valor actual inmediatamente,
     * este es asociado con el scope de coroutinas dado en latContructor
     * y el Result a ser mostrado. Los nuevos valores se emiten solo cuando
     * se tengan cambios compararables.
     * En el proceso de
     * construcción se indica su presencia con el estado cargado: "Loading".
     */
    class StateFlowHolder<T : Any> constructor(
        coroutineScope: CoroutineScope,
        updates: Flow<T>
    ) {
        /**
         * Almacena los estados actuales del flujo
         */
        private val _values: MutableStateFlow<Result<T>> =
            MutableStateFlow(Result.Loading())

        /**
         * Contiene los estados que captura del flujo interno
         * desde el scope de invocación.
         */
        val values: StateFlow<Result<T>>

        /**
         * Controla el ciclo de vida del holder. A traves de
         * de la cancelación del Job asignado a este.
         */
        private var disposable: Job

        // _values is initialized above this block, so it already holds Loading when collection
        // starts, even if the launch runs at once on the calling thread.
        init {
            values = _values
            // Macena la referencia del job que mantiene el holder
            disposable = coroutineScope.launch {
                // An upstream error is caught once and ends this collection; the Job then
                // completes and values keeps the Failure.
                updates.collectAsState()
            }
        }

        /**
         * Asiste la transformación del flujo desde la primera capa en la
         * que es capturada desde el scope de invocación, al formato
         * preparado para dejarse observar por la UI desde sus ramas de actividad.
         *
         * Todas los errores son reconocidos como rupturas de los observadores
         * y se publican como Failure. Los cambios son notificados
         * como envolturas de los valores en el Result dado; una lista vacía
         * se publica como Failure.
         */
        private suspend fun Flow<T>.collectAsState(
            silentError: Boolean = true
        ) = this.distinctUntilChanged()
            .catch { error ->
                _values.value = Result.Failure(error)
            }
            .collectLatest { new ->
                when {
                    // Only an empty List counts as no data; an empty Set, Map or other value is
                    // published as Success.
                    new is List<*> && new.isEmpty() -> {
                        // The Failure is silent by default, because collectAsState is called
                        // without arguments.
                        _values.value = Result.Failure(Throwable("No data."), silentError)
                    }
                    else -> _values.value = Result.Success(new)
                }
            }

        /**
         * Libera y aniquila el holder vinculado a la instancia de StateFlow.
         */
        fun dispose() {
            // Cancelling stops collection only; values keeps its last Result, and cancelling an
            // already cancelled Job has no further effect.
            disposable.cancel()
        }
    }

    /**
     * Controla la creado el State flow y, lo registra
     * para trazar un ciclo de vida, el cual llega a su fin
     * cuando el dispatcher es limpiado.
     */
    fun <T : Any> dispatchState(updates: Flow<T>): StateFlow<Result<T>> {
        val holder = StateFlowHolder(coroutineScope, updates)
        // Registering lets clean() cancel this collection; without it the collection lasts until
        // coroutineScope is cancelled.
        _holders.add(holder)
        return holder.values
    }

    /**
     * Aniquila y secuestra cada uno de los holders de StateFlow
     * creados por el recolector hasta el momento.
     */
    fun clean() {
        // Only holders created before this call are disposed; calling it again just repeats
        // cancellation of finished Jobs.
        _holders.forEach(StateFlowHolder<*>::dispose)
    }
}
