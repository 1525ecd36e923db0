/*
 * Holds the display data of one event list item as a GroundUiItem whose item type is given per
 * instance. Location, image and video URLs may be null, and both carousel lists default to empty.
 */
package com.rennomex.eventlist.domain.lean

import com.rennomex.eventlist.domain.lean.bucket.LeanLocationBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanSimpleBiasBucket
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * isMediaBlurred is the only var, so it can change on an existing instance; data-class equals and
 * hashCode include it, so changing it changes the item's equality and hash.
 */
data class LeanLocationCarouselEvent(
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
    val carouselLocation: List<LeanLocationBucket> = emptyList(),
    val carouselBias: List<LeanSimpleBiasBucket> = emptyList(),
    val shareUrl: String,
    val showBias: Boolean,
    val left: Float,
    val center: Float,
    val right: Float,
    val mediaWidth: Int,
    val mediaHeight: Int,
): GroundUiItem
