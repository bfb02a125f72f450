/*
 * Saves a new Industria from the New sheet. addIndustria signals loading, stamps the item with the
 * last known location, stores it through the repository and then signals success or failure. promu
 * and muni are read from preferences on each access.
 */
package cu.code43w.iagric.aqua_plan.ui.main.newSheet

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences
import cu.code43w.iagric.aqua_plan.repository.IndustriaRepository
import cu.code43w.iagric.aqua_plan.repository.LocationRepository
import cu.code43w.iagric.aqua_plan.repository.models.Industria
import cu.code43w.iagric.aqua_plan.ui.main.MainNavRoute
import cu.code43w.iagric.aqua_plan.ux.BaseViewModel
import cu.code43w.iagric.aqua_plan.ux.Signal

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow

@HiltViewModel
class NewViewModel @Inject constructor(
    private val industriaRepository: IndustriaRepository,
    private val locationRepository: LocationRepository,
    dataMessages: MutableSharedFlow<Signal>,
    private val preferences : BasePreferences
) : BaseViewModel(MainNavRoute.New, dataMessages) {

    val promu get()= preferences.promu
    val muni get()= preferences.muni




    fun addIndustria(item: Industria, onSuccess: () -> Unit) {
        launch {
            loading()
            // getLastLocation may return null, and then the item is not saved.
            val location= locationRepository.getLastLocation()
            if(location==null){
                failure("Ubicaci\u00f3n no disponible.")
                // return@launch leaves only this coroutine, so the repository is never called with
                // an item that lacks coordinates.
                return@launch

            }
            // Coordinates are stored as strings, so a latitude of 23.1 becomes "23.1". The
            // caller's item is changed in place.
            item.latitude=location.latitude.toString()
            item.longitude=location.longitude.toString()


            val isSync = industriaRepository.addIndustria(item)
            if(isSync){
                // onSuccess goes only to success, so it is handed over only when addIndustria
                // returns true.
                success("Sync Statics",onSuccess)
            }else{
                failure()
            }
        }
    }


    // A refused form ends the FAB's Signal.Action with a failure that shows nothing.
    fun refuseForm() = launch { emit(Signal.Failure(silent = true)) }

}
