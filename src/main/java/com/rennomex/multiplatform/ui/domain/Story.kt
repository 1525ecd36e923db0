/*
 * Holds one story's display data as a data class that implements GroundUiItem, so a story can sit
 * among other ItemType-tagged UI items.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Every field is a val except viewed, which can change after creation; because it sits in the
 * primary constructor, it counts in the generated equals and hashCode. Only carouselBias has a
 * default, an empty list.
 */
data class Story(
    override val type: ItemType,
    val id: String,
    val title: String,
    val description: String,
    val location: String?,
    val date: String,
    val postCount: Int,
    val sourceCount: Int,
    val biasSourceCount: Int,
    val imageUrl: StoryMedia?,
    val videoUrl: String?,
    val carouselBias: List<BiasBucket> = emptyList(),
    val sourceName: String,
    val sourceId: String,
    val sourceInterestId: String,
    val sourceIcon: String,
    val shareUrl: String,
    val biasFor: String,
    val bias: String,
    val left: Float,
    val center: Float,
    val right: Float,
    var viewed: Boolean,
    val placeLocation: PlaceLocation,
    val cardLabel: String
): GroundUiItem
