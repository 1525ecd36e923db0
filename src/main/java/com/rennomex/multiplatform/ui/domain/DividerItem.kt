/*
 * Carries only an ItemType, so two dividers are equal exactly when their types match.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class DividerItem(
  override val type: ItemType,
) : GroundUiItem
