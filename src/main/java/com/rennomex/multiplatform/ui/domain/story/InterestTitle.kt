/*
 * A list item implementing GroundUiItem that carries its ItemType and a title string and an icon
 * string.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class InterestTitle(override val type: ItemType, val title: String, val icon: String) :
  GroundUiItem
