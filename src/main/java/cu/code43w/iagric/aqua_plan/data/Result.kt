/*
 * Covariant state wrapper: Loading and Failure extend Result<Nothing>, so either one fits wherever
 * any Result<T> is expected.
 */
package cu.code43w.iagric.aqua_plan.data

sealed class Result<out T : Any> {
	data class Loading(
			val title: String = "Cargando",
			val text: String = "Espere...",
			val progress: Int = 0
	) : Result<Nothing>()

	data class Success<out T : Any>(
			val body: T,
			val title: String = "Éxitos"
	) : Result<T>()

	data class Failure(
			val throwable: Throwable,
			val silent: Boolean = false
	) : Result<Nothing>()
}
