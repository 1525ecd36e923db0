package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.exception.LocationsSettingsApiException

const val MAX_SECONDARY_LOCATIONS = 20

/**
 * Counts locations still being added as taken slots. For example, 18 listed, 1 new pending and the
 * default feed give 20, which hits the limit.
 */
fun LocationsSettingsViewState.hasReachedSecondaryLocationLimit(): Boolean {
  val knownLocationIds = locations.map { it.id }.toSet()
  val updatingNewLocations = updatingLocationIds.count { it !in knownLocationIds }
  val secondaryLocationCount = locations.size + updatingNewLocations + if (hasDefaultLocalFeed) 1 else 0

  return secondaryLocationCount >= MAX_SECONDARY_LOCATIONS
}

fun locationUpdateFailureMessage(throwable: Throwable): LocationsSettingsMessage {
  val isLimitReached = throwable is LocationsSettingsApiException &&
    (throwable.statusCode == 400 || throwable.statusCode == 409) &&
    throwable.message.trim().equals("Maximum of 20 secondary locations allowed", ignoreCase = true)
  return if (isLimitReached) {
    LocationsSettingsMessage.LOCATION_LIMIT_REACHED
  } else {
    LocationsSettingsMessage.UPDATE_FAILED
  }
}

/**
 * The default feed is dropped here and tracked separately as hasDefaultLocalFeed. Fails if any
 * remaining entity has no name.
 */
fun List<FollowableEntityDTO>.toLocationsSettingsLocations(): List<LocationsSettingsLocation> =
  this
    .filterNot { it.reference.entityId == "DEFAULT" }
    .map { dto ->
      LocationsSettingsLocation(
        id = dto.reference.entityId,
        name = checkNotNull(dto.name),
      )
    }
    .distinctBy { it.id }

fun List<LocationsSettingsEdition>.withToggledEdition(editionId: String): List<LocationsSettingsEdition> {
  val toggledEditions = map { edition ->
    if (edition.id == editionId) {
      edition.copy(
        isFollowed = !edition.isFollowed,
        isPrimary = edition.isPrimary && !edition.isFollowed,
      )
    } else {
      edition
    }
  }
  // Keeps at most one primary: the existing followed primary, else the first followed edition,
  // else none.
  val primaryEditionId = toggledEditions
    .filter { it.isFollowed }
    .let { followedEditions -> followedEditions.firstOrNull { it.isPrimary } ?: followedEditions.firstOrNull() }
    ?.id

  return toggledEditions.map { edition ->
    edition.copy(isPrimary = edition.isFollowed && edition.id == primaryEditionId)
  }
}

fun LocationsSettingsViewState.withEditionToggleStarted(editionId: String): LocationsSettingsViewState =
  copy(
    editions = editions.withToggledEdition(editionId),
    updatingEditionIds = updatingEditionIds + editionId,
  )
