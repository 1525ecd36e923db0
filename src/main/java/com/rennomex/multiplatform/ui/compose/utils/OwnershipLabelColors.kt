/*
 * Maps an ownership category name to a fixed pair of background and text colors from
 * GroundDefaultLightColor, returning null for any category not listed.
 */
package com.rennomex.multiplatform.ui.compose.utils

import androidx.compose.ui.graphics.Color
import com.rennomex.multiplatform.ui.design.GroundDefaultLightColor

data class OwnershipLabelColors(
    val background: Color,
    val foreground: Color,
)

/**
 * The comparison ignores case, so "telecom" and "TELECOM" both match; callers must pick their own
 * colors when this returns null.
 */
fun fixedOwnershipLabelColors(category: String): OwnershipLabelColors? = when {
  category.equals("Corporation", ignoreCase = true) -> OwnershipLabelColors(
    background = GroundDefaultLightColor.analysis_independence_corporation,
    foreground = GroundDefaultLightColor.typography_labels_label_primary_normal,
  )
  category.equals("Government", ignoreCase = true) -> OwnershipLabelColors(
    background = GroundDefaultLightColor.analysis_independence_government,
    foreground = GroundDefaultLightColor.typography_labels_label_primary_normal,
  )
  category.equals("Independent", ignoreCase = true) -> OwnershipLabelColors(
    background = GroundDefaultLightColor.analysis_independence_independent,
    foreground = GroundDefaultLightColor.typography_labels_label_primary_normal,
  )
  /**
   * Telecom is the only category drawn with the inverted label color instead of the normal primary
   * label color.
   */
  category.equals("Telecom", ignoreCase = true) -> OwnershipLabelColors(
    background = GroundDefaultLightColor.analysis_telecom,
    foreground = GroundDefaultLightColor.typography_labels_label_primary_invert,
  )
  else -> null
}
