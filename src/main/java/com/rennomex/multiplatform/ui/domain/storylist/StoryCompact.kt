/*
 * Holds a flat, display-ready snapshot of one story for list rendering. It is exposed to shared
 * list code through the GroundUiItem type it implements.
 */
package com.rennomex.multiplatform.ui.domain.storylist

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Only isMediaBlurred is a var; data-class equals and hashCode include it, so flipping it changes
 * the hash of an instance already stored in a hashed collection.
 */
data class StoryCompact(
    override val type: ItemType,
    val id: String,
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
    val shareUrl: String,
    val biasFor: String,
    val bias: String,
    val left: Float,
    val center: Float,
    val right: Float,
    val mediaWidth: Int,
    val mediaHeight: Int,
) : GroundUiItem
