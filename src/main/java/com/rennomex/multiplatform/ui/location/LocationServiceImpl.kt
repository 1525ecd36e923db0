/*
 * Gets one device location on Android and publishes it, with a country name, through a state flow.
 * setupLocationListener first reads the fused client's cached location. If that is null,
 * requestLocation makes a one-shot fused-provider request on Android S and later. On older levels
 * it tries the GPS last-known location, then fused updates that the callback stops after the first
 * result. Every path overwrites the flow's single value with a SystemLocationUpdate, so collectors
 * see only the newest one. The code checks no location permission itself, so permission must be
 * granted before setupLocationListener runs.
 */
package com.rennomex.multiplatform.ui.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.LocationApiCompat
import unnamed.LocationRequestBuilderHelper
import java.util.Locale
import java.util.function.Consumer

class LocationServiceImpl(
    val context: Context,
    val multiplatformLogger: MultiplatformLogger
) : LocationService {

    /**
     * Holds null until a lookup succeeds, and every result path writes here.
     */
    private val locationFlow: MutableStateFlow<SystemLocationUpdate?> =
        MutableStateFlow(null)
    /**
     * A read-only view, so outside code can collect the location but not set it.
     */
    override val systemLocation: StateFlow<SystemLocationUpdate?>
        get() = locationFlow.asStateFlow()

    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // Publishes the first received location and stops further updates
    private val locationCallback: LocationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Failures inside the callback are dropped by runCatching without logging, unlike
                // in setupLocationListener.
                runCatching {
                    locationResult.lastLocation?.let { location ->
                        multiplatformLogger.logEvent("Location from callback")
                        // Removing the callback before publishing keeps later results from
                        // overwriting the flow. Passing this works because this same object was
                        // registered in requestLocationUpdates.
                        fusedClient.removeLocationUpdates(this)
                        val country = resolveCountry(context)
                        // The lambda ignores the previous value, so update acts as a plain
                        // replace.
                        locationFlow.update {
                            SystemLocationUpdate(
                                latitude = location.latitude,
                                longitude = location.longitude,
                                country = country
                            )
                        }
                    }
                }
            }

            override fun onLocationAvailability(availability: LocationAvailability) {
                super.onLocationAvailability(availability)
            }
        }

    @SuppressLint("MissingPermission")
    override fun setupLocationListener() {
        // Only the success result is handled, so a failed task makes no fresh request and logs
        // nothing.
        fusedClient.lastLocation.addOnSuccessListener { location ->
            runCatching {
                // A null cached location falls back to an active request.
                if (location == null) {
                    requestLocation()
                } else {
                    multiplatformLogger.logEvent("Location: Last location is not null")
                    val country = resolveCountry(context)
                    locationFlow.update {
                        SystemLocationUpdate(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            country = country
                        )
                    }
                }
            }.onFailure { multiplatformLogger.logError(it, "Location: updateLocation() failed") }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // LocationManager.FUSED_PROVIDER and getCurrentLocation with a LocationRequest need
        // Android S (API 31), so older levels take the Play services path instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            LocationApiCompat.ensureInitialized()
            val request = LocationRequestBuilderHelper.create(5_000L)
                .build()
            // A one-shot call: the consumer runs once on the main executor, and the null argument
            // means no CancellationSignal. If the consumer receives null, the flow stays
            // unchanged.
            locationManager.getCurrentLocation(
                LocationManager.FUSED_PROVIDER,
                request,
                null,
                context.mainExecutor,
                Consumer { location ->
                    if (location == null) return@Consumer
                    val country = resolveCountry(context)
                    locationFlow.update {
                        SystemLocationUpdate(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            country = country
                        )
                    }
                }
            )
        } else {
            // The request is built up front but used only when the GPS last-known location is
            // null. It asks for high accuracy with a 5 s interval, 1 s fastest interval and up to
            // 60 s max wait, and does not wait for an accurate first fix.
            val request = LocationRequest.create()
                .setInterval(5000L)
                .setFastestInterval(1000L)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setMaxWaitTime(60000L)
                .setWaitForAccurateLocation(false)

            // Reads the cached GPS fix from LocationManager rather than the fused client, as a
            // second cached source before subscribing.
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { location ->
                val country = resolveCountry(context)
                locationFlow.update {
                    SystemLocationUpdate(
                        latitude = location.latitude,
                        longitude = location.longitude,
                        country = country

                    )
                }
            } ?: run {
                // Updates are delivered on the main looper. If getMainLooper returned null, no
                // request would be made and the flow would stay unchanged.
                Looper.getMainLooper()?.let { looper ->
                    multiplatformLogger.logEvent("Location: Request location")
                    fusedClient.requestLocationUpdates(request, locationCallback, looper)
                }
            }
        }
    }

    /**
     * Derives the country from the mobile network, not from the coordinates. The result is null on
     * CDMA phones, with an empty or missing network ISO code, or on any exception, which is
     * logged.
     */
    private fun resolveCountry(ctx: Context): String? = try {
        // If the device has no telephony service, the cast throws and the catch returns null.
        val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // An empty ISO code is filtered to null, so only a non-empty code such as "us" reaches the
        // Locale display-name lookup.
        when {
            // Country name from the network ISO code, skipped on CDMA phones
            tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA ->
                tm.networkCountryIso?.takeIf { it.isNotEmpty() }?.let {
                    // The Locale constructor serves every platform level (Locale.of needs a newer
                    // Java than this build compiles against).
                    Locale("", it).getDisplayCountry(Locale("eng"))
                }
            else -> null
        }
    } catch (ex: Exception) {
        multiplatformLogger.logError(ex, "getCountry() failed")
        null
    }
}
