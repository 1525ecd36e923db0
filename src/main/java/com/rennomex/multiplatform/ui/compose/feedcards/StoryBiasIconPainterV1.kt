/*
 * Loads a vector drawable and rebuilds it as a painter whose named groups are recolored: the
 * vector's sizing and tint pass through unchanged, while a remembered name-to-color map steers how
 * its root group is rendered.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.vectorResource
import unnamed.ColorVectorConfig

/**
 * Remembers a painter for [resource] whose "leftBias", "centerBias" and "rightBias" groups
 * are drawn with [colors] and [centerColor].
 */
@Composable
fun rememberPolarizedBiasIconPainterV1(
  resource: DrawableResource,
  colors: BiasSideColorsV1,
  centerColor: Color,
): Painter {
  val vector = vectorResource(resource)
  // Keyed on both color inputs, so the map is rebuilt only when either changes.
  val colorMap = remember(colors, centerColor) {
    mapOf(
      "leftBias" to ColorVectorConfig(colors.left),
      "centerBias" to ColorVectorConfig(centerColor),
      "rightBias" to ColorVectorConfig(colors.right),
    )
  }

  // Copying every property from the loaded vector keeps size, viewport, tint and mirroring
  // identical; only the content lambda differs.
  return rememberVectorPainter(
    defaultWidth = vector.defaultWidth,
    defaultHeight = vector.defaultHeight,
    viewportWidth = vector.viewportWidth,
    viewportHeight = vector.viewportHeight,
    name = vector.name,
    tintColor = vector.tintColor,
    tintBlendMode = vector.tintBlendMode,
    autoMirror = vector.autoMirror,
    content = { _, _ -> RenderVectorGroup(vector.root, colorMap) },
  )
}
