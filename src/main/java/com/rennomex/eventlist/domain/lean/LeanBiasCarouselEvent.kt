/*
 * Holds the display data for one event as a list item: its text, counts, optional image and video
 * URLs with a media size, bias buckets, and three float values named left, center and right.
 */
package com.rennomex.eventlist.domain.lean

import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Only isMediaBlurred is var, so it can change after creation. Because it is a constructor
 * property, changing it also changes equals and hashCode.
 */
data class LeanBiasCarouselEvent(
    val id: String,
    override val type: ItemType,
    val title: String,
    val description: String,
    val location: String?,
    val date: String,
    val postCount: Int,
    val sourceCount: Int,
    val biasSourceCount: Int,
    val imageUrl: String?,
    val videoUrl: String?,
    var isMediaBlurred: Boolean,
    val carouselBias: List<LeanBiasBucket> = emptyList(),
    val shareUrl: String,
    val biasFor: String,
    val bias: String,
    val left: Float,
    val center: Float,
    val right: Float,
    val mediaWidth: Int,
    val mediaHeight: Int,
) : GroundUiItem
