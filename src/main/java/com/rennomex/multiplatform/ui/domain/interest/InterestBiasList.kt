/*
 * Groups one source's bias entries into a UI item, with its bias, original and user ratings.
 */
package com.rennomex.multiplatform.ui.domain.interest

import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * collapsed is a var, so it can change without copy; locked defaults to true.
 */
data class InterestBiasList(
    override val type: ItemType,
    val sourceId: String,
    val interestId: String,
    val sourceName:String,
    val biasRating:String?,
    val originalRating:String?,
    val yourRating:String?,
    val items: List<InterestBias>,
    var collapsed: Boolean = false,
    val locked: Boolean = true
) : GroundUiItem
