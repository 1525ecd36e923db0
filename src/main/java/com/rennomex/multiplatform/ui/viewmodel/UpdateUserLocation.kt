package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import com.rennomex.multiplatform.repository.body.LatLngBody
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository

import java.util.concurrent.CancellationException

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Sends the user's coordinates to the remote user-places repository and caches
 * the returned places under `userLocation`.
 *
 * Afterwards it waits for any running pills job to finish and reloads the pills
 * with [shouldLoadPills]. Failures other than cancellation are logged.
 */
class UpdateUserLocation(
    private val repo: UserPlacesRemoteRepository,
    private val latitude: Double,
    private val longitude: Double,
    private val label: String,
    private val vm: MapViewModel,
    private val shouldLoadPills: Boolean
) {
    suspend operator fun invoke() {
        try {
            val places = repo.updateUserLocation(
                GeoUpdateBody(
                    // Clamp to valid latitude / longitude ranges.
                    LatLngBody(
                        latitude.coerceIn(-90.0, 90.0),
                        longitude.coerceIn(-180.0, 180.0)
                    ),
                    label
                )
            )
            // Skipped when localPreferences is null; the pills reload below still runs.
            vm.localPreferencesRepository?.setString("userLocation", Json.encodeToString(places))
            // Wait until no pills job is active any more before reloading.
            while (true) {
                val job = vm.pillsJob
                if (job == null || !job.isActive) break
                vm.pillsJob?.join()
            }
            vm.loadPills(shouldLoadPills)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the Throwable handler below.
            throw e
        } catch (t: Throwable) {
            // Clear the stored location and log the failure.
            vm.lastLocation = null
            // Any failure, including one from loadPills, lands here after lastLocation is cleared.
            vm.multiplatformLogger?.logError(t, "Map location update failed")
        }
    }
}
