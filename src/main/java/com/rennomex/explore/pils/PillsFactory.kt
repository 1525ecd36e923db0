/*
 * Builds the ordered pill list for the explore screen from string resources, location permission,
 * the stored user place and remote saved places. The result always starts with a top pill, then
 * either a pill for the stored current place or a fixed local pill, then one pill per saved place
 * in input order, so three saved places give five pills.
 */
package com.rennomex.explore.pils

import android.content.Context
import com.rennomex.core.preferences.Preferences
import com.rennomex.explore.core.R
import com.rennomex.core.preferences.items.Place
import com.rennomex.repository.objects.PlaceObject
import timber.log.Timber
import vc.ucic.util.LocationUtils

class PillsFactory(private val context: Context, private val preferences: Preferences) {
    private val topLabel: String = context.getString(R.string.top)
    private val localLabel: String = context.getString(R.string.local)

    private fun createLocalPill(): Pill {
        return Pill(localLabel, "map_local", true, null, null)
    }

    private fun createTopPill(): Pill {
        return Pill(topLabel, "map_top", false, null, null)
    }

    fun getExplorePills(userPlaces: List<PlaceObject>): List<Pill> {
        val usedPills = mutableListOf<Pill>()
        usedPills.add(createTopPill())
        // The stored place is read only when location permission is granted; without permission
        // the local pill is used even if a place is stored.
        val currentPlace = if (LocationUtils.isLocationPermissionGranted(context)) {
            preferences.getUserPlaceLocation()
        } else null

        if (currentPlace != null) {
            Timber.d("Current place is available")
            usedPills.add(
                    Pill(
                            currentPlace.name,
                            currentPlace.id,
                            true,
                            currentPlace,
                            currentPlace.getType()
                    )
            )
        } else {
            Timber.d("Current place is not available")
            usedPills.add(createLocalPill())
        }

        userPlaces.forEach { remotePlace ->
            val place = with(remotePlace) {
                // Copies the object's fields into a Place so each pill carries its own place and
                // derived type; saved-place pills never set atLocation.
                Place(id, name, type, googlePlaceId, boundsNorth, boundsSouth, boundsEast, boundsWest)
            }
            usedPills.add(
                    Pill(
                            place.name,
                            place.id,
                            false,
                            place,
                            place.getType()
                    )
            )
        }

        return usedPills
    }
}
