/*
 * Internal GroundUiItem for a feed switch, with a label per option, whether left and right are
 * enabled, and the current BlindspotActiveFeed.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

internal data class BlindspotSwitch(
    override val type: ItemType,
    val text: String,
    val leftText: String,
    val rightText: String,
    val allText: String,
    val leftEnabled: Boolean,
    val rightEnabled: Boolean,
    val current: BlindspotActiveFeed,
): GroundUiItem
