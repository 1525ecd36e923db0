/*
 * Turns discovery responses into a DiscoveryResult. Each DTO becomes an INTERESTS_CAROUSEL whose
 * interests are converted and tagged with the DTO's type. Carousels left with no interests are
 * dropped, and the rest keep the response order.
 */
package com.rennomex.interest.repository.domain

import com.rennomex.interest.repository.api.dto.DiscoveryResponseDTO
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.repository.extensions.toInterestWithCarouselType
import vc.ucic.data.dto.toInterestObject

fun List<DiscoveryResponseDTO>.toDiscoveryResult(): DiscoveryResult {
    return DiscoveryResult(
            map { dto ->
                InterestCarousel(
                        carouselId = dto.id,
                        type = ItemType.INTERESTS_CAROUSEL,
                        title = dto.name,
                        interests = dto.interests.map { it.toInterestObject().toInterestWithCarouselType(dto.type) },
                        carouselType = dto.type
                )
            }.filter { it.interests.isNotEmpty() }
    )
}
