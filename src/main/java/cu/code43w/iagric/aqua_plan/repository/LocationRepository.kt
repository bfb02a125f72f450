package cu.code43w.iagric.aqua_plan.repository

import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.patloew.colocation.CoLocation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LocationRepository @Inject constructor(
    private val coLocation: CoLocation,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Holds the collector launched by startLocationUpdates; being lateinit, every access first
     * checks isInitialized.
     */
    private lateinit var locationUpdatesJob: Job

    /**
     * Shared by the settings check, the update stream and the single fix: updates about every
     * 10000 ms, never faster than 5000 ms.
     */
    private val locationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 10000
        fastestInterval = 5000
    }


    private val _updates = MutableStateFlow<Location?>(null)
    val updates: StateFlow<Location?> = _updates


    /**
     * Runs block only when the device settings satisfy locationRequest, otherwise cancels any
     * running collector and returns null without calling block; before block it publishes the
     * cached last location, if any, to _updates.
     */
    private suspend fun <T> runAfterCheck(block: suspend () -> T): T? {
        if (coLocation.checkLocationSettings(locationRequest) != CoLocation.SettingsResult.Satisfied) {
            // Stop location updates, if they are running / started previously
            if(::locationUpdatesJob.isInitialized && locationUpdatesJob.isActive) {
                locationUpdatesJob.cancel()
            }
            return null
        }

        coLocation.getLastLocation()?.let {
            _updates.value = it
        }

        return block()
    }


     suspend fun startLocationUpdates() = runAfterCheck {
         // Cancels any earlier collector so two jobs do not both write to _updates.
         stopLocationUpdates()
         // Runs in the injected scope, so collection outlives this call; the Job is returned, or
         // null when the settings check fails.
         locationUpdatesJob = coroutineScope.launch {
             coLocation.getLocationUpdates(locationRequest).collect {
                 _updates.value = it
             }
         }
     }

    suspend fun restartLocationUpdates() {
        if(::locationUpdatesJob.isInitialized && locationUpdatesJob.isActive) {
            // Wait for the old collector to finish, so it cannot write a stale fix into _updates
            // after the new job starts.
            locationUpdatesJob.cancelAndJoin()
        }

        startLocationUpdates()
    }

    /**
     * Does not wait for the job to finish; calling before any start does nothing.
     */
    fun stopLocationUpdates() {
        if(::locationUpdatesJob.isInitialized) locationUpdatesJob.cancel()
    }

    /**
     * Returns one fresh fix, or null when location settings are unsatisfied.
     */
    suspend fun getLastLocation()  = runAfterCheck {
        coLocation.getLocationUpdate(locationRequest)
    }
}
