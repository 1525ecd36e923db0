package com.rennomex.multiplatform.ui.design

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.style.LineHeightStyle

/**
 * A static local makes readers skip change tracking, so providing a new typography recomposes the
 * whole subtree below the provider.
 */
val LocalTypography: ProvidableCompositionLocal<GroundTypography> =
  staticCompositionLocalOf(::defaultTypography)

/**
 * Fixed mode keeps each line at exactly the given line height, and trim on both sides removes the
 * extra space at the top and bottom of the text block.
 */
internal val splitHeadlineLineHeightStyle =
  LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.Both,
    mode = LineHeightStyle.Mode.Fixed,
  )

private fun defaultTypography(): GroundTypography = GroundDesignTypography
