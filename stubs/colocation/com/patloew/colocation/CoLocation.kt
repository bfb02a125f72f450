// A stand-in for the CoLocation library, which no registry here serves: only the members the app
// calls, handing on to Android's LocationManager, so the device's location is what a run sets there.
package com.patloew.colocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

@SuppressLint("MissingPermission")
class CoLocation private constructor(context: Context) {

    enum class SettingsResult { Satisfied, NotSatisfied }

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val providers get() = manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }

    /** Satisfied while location is on and a GPS or network provider is enabled. */
    suspend fun checkLocationSettings(locationRequest: LocationRequest): SettingsResult =
        if (manager.isLocationEnabled && providers.isNotEmpty()) SettingsResult.Satisfied
        else SettingsResult.NotSatisfied

    /** The newest fix any enabled provider holds, or null when there is none. */
    suspend fun getLastLocation(): Location? =
        providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }

    /** Every fix the enabled providers report from now on, at the request's interval. */
    fun getLocationUpdates(locationRequest: LocationRequest): Flow<Location> = callbackFlow {
        val listener = LocationListener { trySend(it) }
        providers.forEach {
            // Only the request's interval is used here, and every enabled provider is asked
            // directly. The real CoLocation hands the whole request, priority included, to Play
            // services' fused location provider.
            manager.requestLocationUpdates(it, locationRequest.interval, 0f, listener, Looper.getMainLooper())
        }
        awaitClose { manager.removeUpdates(listener) }
    }

    /** One fix: the device's current one, else the next that a provider reports. */
    suspend fun getLocationUpdate(locationRequest: LocationRequest): Location =
        getLastLocation() ?: getLocationUpdates(locationRequest).first()

    companion object {
        fun from(context: Context) = CoLocation(context.applicationContext)
    }
}
