package com.rennomex.interest.repository.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * A UI item whose interests keep the carousel type; carouselType defaults to an empty string and
 * carouselIndex, the carousel's place among the feed's stories, to -1.
 */
data class InterestCarousel(
        val carouselId: String,
        override val type: ItemType,
        val title: String,
        val interests: List<Any>, // interests tagged with their carousel type
        val carouselType: String = "",
        val carouselIndex: Int = -1
) : GroundUiItem
