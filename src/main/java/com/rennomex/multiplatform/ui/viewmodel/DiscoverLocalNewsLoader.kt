/*
 * Builds the local news module for the discover screen. It picks a place, then either reuses the
 * stories already in the section or fetches them for that place. The module's labels depend on
 * whether any places exist. loadInitial derives the place list from the metadata section's local
 * place filters. loadSelection reuses the places of the current module. Both go through
 * loadLocalNews. Preferences decide whether a Nearby place is added and which saved ids count as
 * nearby.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FeedV7FilterDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7StoryDTO
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsLocation
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.domain.extensions.isCurrentLocationEnabled
import com.rennomex.multiplatform.ui.domain.extensions.nearbyLocalNewsEntityId
import com.rennomex.multiplatform.ui.domain.extensions.nearbyLocalNewsGroupIds
import com.rennomex.multiplatform.ui.domain.extensions.toLocalNewsModule
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.local_news
import obdebex.ground_multiplatform.generated.resources.local_news_get_started
import obdebex.ground_multiplatform.generated.resources.local_news_setup_description
import obdebex.ground_multiplatform.generated.resources.more_local_news

/**
 * Returns the entity id only when it is non-blank and the feed reference is an entity of type
 * place with a local relationship; any other filter gives null.
 */
internal fun FeedV7FilterDTO.localPlaceEntityId(): String? {
    val ref = feedRef
    return ref.entityId?.takeIf { id ->
        id.isNotBlank() &&
            ref.family == "entity" &&
            ref.entityType == "place" &&
            ref.relationship == "local"
    }
}

/**
 * Returns the params of the first place filter with this entity id; a null section, no matching
 * filter or null params all give an empty map.
 */
fun FeedV7SectionDTO?.localNewsFilterParams(
    entityId: String,
): Map<String, String> =
    this?.filters
        ?.firstOrNull { it.localPlaceEntityId() == entityId }
        ?.params
        .orEmpty()

class DiscoverLocalNewsLoader(
	private val repository: DiscoveryRepository,
	private val preferences: AppPreferences,
	private val stringProvider: StringProvider
) {
	suspend fun loadInitial(
		selectedLocationId: String?,
		storyLimit: Int
	): DiscoverLocalNewsLoadResult {
		val metadata = repository.getLocalNews(offset = 0, limit = storyLimit)
		// A single section in the response takes priority; otherwise the first listed section of
		// type local is used. The result is null when neither exists.
		val metadataSection =
			metadata.section ?: metadata.sections.firstOrNull { section -> section.type == "local" }
		val locations = metadataSection.buildLocations()
		return loadLocalNews(
			selectedLocationId = selectedLocationId,
			locations = locations,
			metadataSection = metadataSection,
			storyLimit = storyLimit,
			useSelectedSectionItems = true
		)
	}

	suspend fun loadSelection(
		currentModule: LocalNewsModule,
		metadataSection: FeedV7SectionDTO?,
		locationId: String?,
		storyLimit: Int
	): DiscoverLocalNewsLoadResult {
		return loadLocalNews(
			selectedLocationId = locationId,
			locations = currentModule.locations,
			metadataSection = metadataSection,
			storyLimit = storyLimit
		)
	}

	suspend fun loadLocalNews(
		selectedLocationId: String?,
		locations: List<LocalNewsLocation>,
		metadataSection: FeedV7SectionDTO?,
		storyLimit: Int,
		useSelectedSectionItems: Boolean = false
	): DiscoverLocalNewsLoadResult {
		val nearbyIds = preferences.nearbyLocalNewsGroupIds()
		// Id of the first selected filter that is a local place filter; it serves as the default
		// place and decides when section stories are reused.
		val fallbackId =
			metadataSection?.filters
				?.firstOrNull { filter -> filter.selected && filter.localPlaceEntityId() != null }
				?.localPlaceEntityId()
		// Places are tried in this order: an exact id match; then, if the requested id is a saved
		// nearby id, the Nearby entry; then the fallback id; then the first place. The result is
		// null only when locations is empty. Example: for places [Nearby(n1), A], a request for n2
		// with n2 saved as nearby resolves to Nearby(n1).
		val location =
			selectedLocationId?.let { id ->
				locations.firstOrNull { location -> location.id == id }
					?: locations.firstOrNull { location -> location.isNearby && nearbyIds.contains(id) }
			}
				?: locations.firstOrNull { location -> location.id == fallbackId }
				?: locations.firstOrNull()
		// The section's own stories already belong to the selected filter, so they are reused instead of refetched
		val items =
			if (useSelectedSectionItems && location != null && location.id == fallbackId) {
				metadataSection?.items.orEmpty().filterIsInstance<FeedV7StoryDTO>()
			} else {
				location?.let {
					repository
						.getLocalNewsForPlace(
							it.id,
							offset = 0,
							limit = storyLimit,
							params = metadataSection.localNewsFilterParams(it.id)
						)
						.items
				} ?: emptyList()
			}
		// The returned section lists exactly the loaded story ids and has its groups cleared; with
		// no section it stays null.
		val section =
			metadataSection?.copy(componentIds = items.map { item -> item.id }, groups = emptyList())
		val response =
			FeedV7DataDTO(
				componentMap = items.associateBy { item -> item.id },
				section = section,
				items = items
			)

		val configured = locations.isNotEmpty()
		val baseModule =
			response.toLocalNewsModule(
				selectedGroupId = location?.id,
				storyLimit = storyLimit,
				hideViewed = preferences.isHideReadStoriesEnabled(),
				fallbackLocations = locations,
				includeNearby = preferences.isCurrentLocationEnabled()
			)
		// When no places exist, the module uses fixed title, setup description and get-started
		// labels. Otherwise it keeps the built title unless that is blank, and uses the
		// more-local-news action label.
		val module =
			baseModule.copy(
				title =
					if (!configured) {
						stringProvider.getString(Res.string.local_news)
					} else {
						baseModule.title.ifBlank { stringProvider.getString(Res.string.local_news) }
					},
				description =
					if (!configured) {
						stringProvider.getString(Res.string.local_news_setup_description)
					} else {
						baseModule.description
					},
				actionLabel =
					if (!configured) {
						stringProvider.getString(Res.string.local_news_get_started)
					} else {
						stringProvider.getString(Res.string.more_local_news)
					},
				isConfigured = configured,
				isLoading = false
			)
		return DiscoverLocalNewsLoadResult(
			module = module,
			metadataSection = section,
			data = response
		)
	}

	// Builds places from local place filters that have non-blank labels, keeping the first entry
	// for each id; a null section gives an empty list.
	fun FeedV7SectionDTO?.buildLocations(): List<LocalNewsLocation> {
		val selectedLocations =
			this?.filters
				.orEmpty()
				.mapNotNull { filter ->
					val id = filter.localPlaceEntityId()
					val title = filter.label.takeIf { it.isNotBlank() }
					if (id == null || title == null) {
						null
					} else {
						LocalNewsLocation(
							id = id,
							label = title,
							isNearby = false
						)
					}
				}
				.distinctBy { location -> location.id }

		if (!preferences.isCurrentLocationEnabled()) {
			return selectedLocations
		}

		val savedNearbyIds = preferences.nearbyLocalNewsGroupIds()
		// The Nearby id is the first filter place already saved as nearby, otherwise the saved
		// nearby entity id; with neither, the plain list is returned.
		val nearbyId =
			selectedLocations.firstOrNull { it.id in savedNearbyIds }?.id
				?: preferences.nearbyLocalNewsEntityId()
				?: return selectedLocations
		// Nearby comes first and its id is removed from the rest, so it never appears twice.
		// Example: places [A, B] with B saved as nearby give [Nearby(B), A].
		return listOf(
			LocalNewsLocation(
				id = nearbyId,
				label = "Nearby",
				isNearby = true
			)
		) +
			selectedLocations.filterNot { location -> location.id == nearbyId }
	}
}
