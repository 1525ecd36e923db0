/*
 * Sends a clamped location to the user-places remote repository and caches the returned result as
 * JSON under the "userLocation" preference key. updateGeo returns at once; the request, encoding
 * and preference write run in that order inside a coroutine launched on the io scope, so the cache
 * changes only after a successful call. Any failure is logged and dropped.
 */
package vc.ucic.data.providers

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import com.rennomex.multiplatform.repository.body.LatLngBody
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository

import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import timber.log.Timber

class GeoProvider(
    private val preferencesRepository: LocalPreferencesRepository,
    private val userPlacesRepository: UserPlacesRemoteRepository,
    private val coroutineScopeProvider: MultiplatformCoroutines
) {
    fun updateGeo(latitude: Double, longitude: Double, batteryLevel:String?){

        // Out-of-range values are clamped, for example latitude 95.0 becomes 90.0 and longitude
        // -200.0 becomes -180.0.
        val coercedLatitude = latitude.coerceIn(-90.0, 90.0)
        val coercedLongitude = longitude.coerceIn(-180.0, 180.0)

        coroutineScopeProvider.io.launch {
            try{
                val result = userPlacesRepository.updateUserLocation(
                    GeoUpdateBody(
                        // The body has no battery field, so batteryLevel is not sent.
                        location = LatLngBody(latitude= coercedLatitude, longitude = coercedLongitude),
                    )
                )
                val encodedResult = Json.encodeToString(result)
                preferencesRepository.setString("userLocation", encodedResult)
                Timber.tag("GeoProvider").v("PlaceLocation updated")
            }catch (ex:Throwable){
                Timber.tag("GeoProvider").v("PlaceLocation update failed")
                Timber.tag("GeoProvider").v("Update fail message: %s", ex.localizedMessage)
            }
        }
    }
}
