/*
 * Wraps the fused location client's callback API in flows. Each collection registers a
 * LocationCallback on the main looper and removes it when collection ends. Both methods emit null
 * and close at once when permission is missing. The one-shot variant caps the request at one
 * update, while the other keeps emitting until cancelled.
 */
package com.rennomex.explore.service

import android.content.Context
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.rennomex.core.preferences.dto.LatLng
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LocationServiceImpl
    @Inject
    constructor(
        private val context: Context,
        private val locationClient: FusedLocationProviderClient,
    ) : LocationService {
        override fun requestCurrentLocation(hasLocationPermission: Boolean): Flow<LatLng?> = callbackFlow {
            // No request is made without permission: collectors get a single null and the flow
            // completes.
            if (!hasLocationPermission) {
                trySend(null)
                close()
                return@callbackFlow
            }

            // High-accuracy request with a 10 s interval (10,000 ms). setMaxUpdates(1) stops the
            // client after one fix, but the flow stays open until the collector cancels.
            val request =
                LocationRequest
                    .Builder(TimeUnit.SECONDS.toMillis(10))
                    .setIntervalMillis(TimeUnit.SECONDS.toMillis(10))
                    .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                    .setMaxUpdates(1)
                    .build()

            val callback =
                object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        // One result can batch several locations, and only the newest (last) is
                        // sent. trySend drops the value rather than blocking if the channel buffer
                        // is full.
                        result.locations.lastOrNull()?.let { lastLocation ->
                            trySend(
                                LatLng(
                                    latitude = lastLocation.latitude,
                                    longitude = lastLocation.longitude,
                                ),
                            )
                        }
                    }
                }

            // Callbacks run on the main looper, so the collecting thread does not need its own
            // Looper.
            locationClient.requestLocationUpdates(
                request,
                callback,
                Looper.getMainLooper(),
            )

            // Suspends until the flow is cancelled or closed, then removes the callback so
            // tracking stops.
            awaitClose {
                locationClient.removeLocationUpdates(callback)
            }
        }

        override fun requestLocationUpdates(hasLocationPermission: Boolean): Flow<LatLng?> = callbackFlow {
            if (!hasLocationPermission) {
                trySend(null)
                close()
                return@callbackFlow
            }

            // Same request as requestCurrentLocation but with no update cap, so fixes keep
            // arriving about every 10 seconds while collected.
            val request =
                LocationRequest
                    .Builder(TimeUnit.SECONDS.toMillis(10))
                    .setIntervalMillis(TimeUnit.SECONDS.toMillis(10))
                    .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                    .build()

            val callback =
                object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        result.locations.lastOrNull()?.let { lastLocation ->
                            trySend(
                                LatLng(
                                    latitude = lastLocation.latitude,
                                    longitude = lastLocation.longitude,
                                ),
                            )
                        }
                    }
                }

            locationClient.requestLocationUpdates(
                request,
                callback,
                Looper.getMainLooper(),
            )

            awaitClose {
                locationClient.removeLocationUpdates(callback)
            }
        }
    }
