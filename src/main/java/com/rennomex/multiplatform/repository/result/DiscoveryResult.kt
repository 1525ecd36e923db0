/*
 * Bundles carousel items with collection data for one discovery load; only the carousel list is
 * required, while the other fields default to empty, false or null.
 */
package com.rennomex.multiplatform.repository.result

import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject

data class DiscoveryResult(val list: List<CarouselObject>,
                           val collections: List<GroundCollectionObject> = emptyList(),
                           val collectionsHasMore: Boolean = false,
                           val mostWrittenAbout: MostWrittenAboutResult? = null)
