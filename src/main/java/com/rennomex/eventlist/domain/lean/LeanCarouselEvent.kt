/*
 * Carries the same event fields as LeanBiasCarouselEvent, plus a list of location buckets and a
 * showBias flag, so one item can hold both location and bias carousel data.
 */
package com.rennomex.eventlist.domain.lean

import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanLocationBucket
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Both bucket lists default to empty, so callers may leave either one out. isMediaBlurred is the
 * only mutable field, and it still takes part in equality and hashing.
 */
data class LeanCarouselEvent(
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
    val carouselBias: List<LeanBiasBucket> = emptyList(),
    val shareUrl: String,
    val biasFor: String,
    val bias: String,
    val showBias: Boolean,
    val left: Float,
    val center: Float,
    val right: Float,
    val mediaWidth: Int,
    val mediaHeight: Int,
) : GroundUiItem
