/*
 * Holds one event's text, media, source, place and bias fields as a single record that shared list
 * views can show through GroundUiItem, with each instance supplying its own item type.
 */
package com.rennomex.eventlist.domain.lean

import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Only isMediaBlurred is a var, and as a data class property it takes part in equals and hashCode,
 * so changing the blur flag makes an otherwise identical event compare unequal.
 */
data class LeanEvent(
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
    val sourcesIcons: List<String>,
    val sourceName: String,
    val sourceId: String,
    val sourceInterestId: String,
    val sourceIcon: String,
    val placeLocation: PlaceLocation,
    val shareUrl: String,
    val placeTier: String,
    val biasTier: String,
    val country: String,
    val countryIcon: String,
    val showBias: Boolean,
    val left: Float,
    val center: Float,
    val right: Float,
    val mediaWidth: Int,
    val mediaHeight: Int
) : GroundUiItem
