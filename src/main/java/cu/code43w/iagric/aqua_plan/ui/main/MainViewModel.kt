/*
 * Drives the main screen as the Main route, sending its signals to the shared dataMessages flow
 * given to BaseViewModel. sync signals loading, runs the repository sync and ends in success or
 * failure, send emits an action carrying the New route, and logOut calls logout on preferences.
 * Each action runs inside launch.
 */
package cu.code43w.iagric.aqua_plan.ui.main

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences
import cu.code43w.iagric.aqua_plan.repository.IndustriaRepository
import cu.code43w.iagric.aqua_plan.ux.BaseViewModel
import cu.code43w.iagric.aqua_plan.ux.Signal

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow

@HiltViewModel
class MainViewModel @Inject constructor(
    private val industriaRepository: IndustriaRepository,
    dataMessages: MutableSharedFlow<Signal>,
    private val preferences : BasePreferences

) : BaseViewModel(MainNavRoute.Main, dataMessages) {
    /**
     * The custom getter reads preferences on every access, so the value is never cached here.
     */
    val token get()= preferences.token

    fun sync() {
        launch {
            loading()
            // sync returns a Boolean: true ends with success labelled "Sync Statics", false with a
            // failure that has no message.
            val isSync = industriaRepository.sync()
            if(isSync){
                success("Sync Statics")
            }else{
                failure()
            }
        }
    }


    fun send() {
        launch {
            // Only emits the signal with the New route; this view model does not navigate by
            // itself.
            emit(Signal.Action,MainNavRoute.New)
        }
    }

    fun logOut() {
        launch {
            preferences.logout()
        }
    }

}
