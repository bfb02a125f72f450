/*
 * Backs the sync screen by exposing the repository's offline value as a StateFlow and reading the
 * stored token and host. It also validates and saves a new host and runs a repository sync. Work
 * runs in coroutines started by launch from BaseViewModel, and outcomes are reported through
 * loading, success and failure.
 */
package cu.code43w.iagric.aqua_plan.ui.main.sync

import cu.code43w.iagric.aqua_plan.data.Result
import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences
import cu.code43w.iagric.aqua_plan.repository.IndustriaRepository
import cu.code43w.iagric.aqua_plan.ui.main.MainNavRoute
import cu.code43w.iagric.aqua_plan.ux.BaseViewModel
import cu.code43w.iagric.aqua_plan.ux.Signal
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@HiltViewModel
class SyncViewModel @Inject constructor(
	private val industriaRepository: IndustriaRepository,
	dataMessages: MutableSharedFlow<Signal>,
	private val preferences: BasePreferences
) : BaseViewModel(MainNavRoute.Sync, dataMessages) {

	val offline: StateFlow<Result<Int>> =
		dispatcher.dispatchState(industriaRepository.offline)

	/**
	 * A getter, so each access reads preferences again rather than keeping a copy.
	 */
	val token get() = preferences.token

	val host get() = preferences.host

	/**
	 * Stores a host that HostInterceptor can use; any other is refused with false and not stored.
	 */
	fun saveHost(host: String): Boolean {
		if (host.toHttpUrlOrNull() == null) return false
		launch {
			preferences.setHost(host)
			success("Guardado")
		}
		// True means validation passed; the save and its success message happen later,
		// asynchronously.
		return true
	}

	fun sync() {
		launch {
			// Loading is signalled before the repository call; the Boolean result then picks
			// success or failure.
			loading()
			if (industriaRepository.sync()) success("Sync Statics")
			else failure()
		}
	}
}
