/*
 * Merges carousel, collection and follow data into one ContentParts, where a null argument means
 * that source has not reported yet. The hasXState flags keep that distinction, so an empty list
 * differs from missing data.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.result.DiscoveryResult
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel.CollectionParts
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel.ContentParts
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel.DiscoveryState

private suspend fun combineState(
    carousels: List<CarouselObject>?,
    collectionsState: CollectionParts?,
    followState: DiscoveryState?,
    followedIds: Set<String>?,
): ContentParts? {
    // followedIds is left out of this check, so follow ids alone never produce a result.
    if (carousels == null && collectionsState == null && followState == null) {
        // Return early with null if no state exists yet
        return null
    }
    // A non-null followedIds overrides each collection's youFollow: an id in the set gives true,
    // one outside gives false; a null set keeps the stored flag.
    return ContentParts(
        discovery = DiscoveryResult(
            carousels = carousels.orEmpty(),
            collections = collectionsState
                ?.collections
                ?.collections
                .orEmpty()
                .map { collection ->
                    collection.copy(
                        youFollow = followedIds?.contains(collection.id) ?: collection.youFollow,
                    )
                },
            hasMoreCollections = collectionsState?.collections?.hasMore ?: false,
            mostWrittenAbout = collectionsState?.entitiesAbout,
        ),
        localNews = followState?.localNewsModule,
        hasCarouselsState = carousels != null,
        hasCollectionsState = collectionsState != null,
        hasSavedStoriesState = followState != null,
    )
}
