/*
 * Value-compared item carrying text and an action string, with its type coming from GroundUiItem.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class LocationNewsBanner(override val type: ItemType, val text: String, val action: String) : GroundUiItem
