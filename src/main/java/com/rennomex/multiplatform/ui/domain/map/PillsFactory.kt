/*
 * Builds the ordered explore pills from fixed templates and the user's places. The list is the Top
 * pill, then either the saved location place or a generic Local pill, then one pill per user
 * place. A pill is marked selected when its id equals the requested id.
 */
package com.rennomex.multiplatform.ui.domain.map

import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.repository.map.getType
import com.rennomex.multiplatform.ui.core.AppPreferences

class PillsFactory(private val preferences: AppPreferences?) {
  private val topPill = Pill(text = "Top", id = "map_top", atLocation = false, null, null)
  private val localPill = Pill(text = "Local", id = "map_local", atLocation = true, null, null)

  fun getExplorePills(
    userPlaces: List<Place>,
    isLocationPermissionGranted: Boolean,
    selectedPillId: String? = null,
  ): List<Pill> {
    val pills = ArrayList<Pill>()

    pills.add(topPill.copy(isSelected = selectedPillId == topPill.id))

    // The saved location is read only when permission is granted and preferences exist; otherwise
    // the generic Local pill is used.
    val locPlaceName =
      if (isLocationPermissionGranted) {
        preferences?.getUserPlaceLocation()
      } else {
        null
      }
    if (locPlaceName != null) {
      // This pill is selected for its own id or for the Local pill's id, so a "map_local"
      // selection still highlights the resolved place.
      pills.add(
        Pill(
          text = locPlaceName.name,
          id = locPlaceName.id,
          atLocation = true,
          place = locPlaceName,
          placeType = locPlaceName.getType(),
          isSelected =
            locPlaceName.id == selectedPillId || selectedPillId == localPill.id,
        )
      )
    } else {
      pills.add(localPill.copy(isSelected = selectedPillId == localPill.id))
    }

    // User places keep the caller's order, and any with a matching id are marked selected.
    for (place in userPlaces) {
      pills.add(
        Pill(
          text = place.name,
          id = place.id,
          atLocation = false,
          place = place,
          placeType = place.getType(),
          isSelected = place.id == selectedPillId,
        )
      )
    }

    return pills
  }
}
