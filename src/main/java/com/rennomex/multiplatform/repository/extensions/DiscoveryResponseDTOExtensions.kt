/*
 * Turns discovery carousel DTOs into a DiscoveryResult of CarouselObjects, numbering each carousel
 * and its interests by position.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.dto.DiscoveryCarouselDTO
import com.rennomex.multiplatform.repository.result.DiscoveryResult

/**
 * Indices are assigned before empty carousels are dropped, so gaps remain: with three carousels
 * and the second empty, the kept ones have index 0 and 2.
 */
internal fun List<DiscoveryCarouselDTO>.toDiscoveryResult() = DiscoveryResult(
    list = mapIndexed { groupIndex, carousel ->
        CarouselObject(
            id = carousel.id,
            type = carousel.type,
            name = carousel.name,
            index = groupIndex,
            items = carousel.interests.mapIndexed { index, interest ->
                interest.toInterestObject(index)
            },
            carouselType = carousel.type,
        )
    }.filter { it.items.isNotEmpty() }
)
