package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.dp

private val marqueeBlurRadius = 16.dp

/**
 * Draws a progressive blur effect on the marquee overlay region. The blur intensity increases
 * from the top of the overlay to the bottom, creating a smooth fade-out.
 *
 * This is achieved by:
 * 1. Splitting the overlay region into horizontal strips (5 strips)
 * 2. Each strip uses a progressively blurred version of the content
 * 3. A vertical gradient mask ensures only the corresponding strip is visible per pass
 *
 * When [isBlurSupported] is false, the content is drawn without blur.
 *
 * @param overlayHeight The height of the marquee overlay in pixels
 * @param isBlurSupported Whether the device supports blur effects
 */
fun Modifier.marqueeBackgroundBlur(
  overlayHeight: () -> Int,
  isBlurSupported: Boolean,
): Modifier =
  this.drawWithCache { drawBlurredBackground(overlayHeight, isBlurSupported, this) }

private fun drawBlurredBackground(
  overlayHeight: () -> Int,
  isBlurSupported: Boolean,
  scope: CacheDrawScope,
): DrawResult {
  // Clamped so an overlay taller than the node starts at the top rather than at a negative y.
  val actualStartY = (scope.size.height - overlayHeight().toFloat()).coerceIn(0f, scope.size.height)
  val overlayBounds = Rect(
    left = 0f,
    top = actualStartY,
    right = scope.size.width,
    bottom = scope.size.height,
  )

  // When the overlay height is zero or negative, the start equals the full height and there is no
  // region to blur, so only the content is drawn.
  return if (isBlurSupported && actualStartY != scope.size.height) {
    // Progressive blur: split overlay into strips and apply increasing blur
    val numStrips = 5
    val layers = List(numStrips) {
      if (it == 0) scope.obtainGraphicsLayer() // One layer without blur
      else scope.obtainGraphicsLayer().apply {
        // Blur grows linearly with the strip index: with 5 strips and 16dp, strips 1..4 get 4, 8,
        // 12 and 16dp, and strip 0 stays sharp.
        val radius = with(scope) { marqueeBlurRadius.toPx() } * it / (numStrips - 1f)
        renderEffect = BlurEffect(radius, radius, TileMode.Clamp)
      }
    }
    val gradientMasks = List(layers.size) { index ->
      Brush.verticalGradient(
        colorStops = *List(layers.size) { stripIndex ->
          val alpha = if (stripIndex == index) 1f else 0f
          // Stops are spread evenly over the overlay (0, 0.25, 0.5, 0.75, 1), so each mask peaks
          // at its own stop and fades to zero at its neighbours.
          val stop = stripIndex / (layers.size - 1f)
          stop to Color.Black.copy(alpha = alpha)
        }.toTypedArray(),
        startY = actualStartY,
        endY = scope.size.height,
      )
    }
    val noopPaint = Paint()
    val plusPaint = Paint().apply { blendMode = BlendMode.Plus }

    scope.onDrawWithContent {
      // 1. Record the content into the unblurred layer and draw it above the overlay
      layers.first().record { drawContentInLayer(this@onDrawWithContent, this) }
      val saved = drawContext.size
      drawContext.canvas.save()
      try {
        // Above the overlay only the sharp content is shown, so the blurred strips never cover it.
        drawContext.transform.clipRect(0f, 0f, size.width, actualStartY)
        drawLayer(layers.first())
      } finally {
        drawContext.canvas.restore()
        drawContext.size = saved
      }

      // 2. Inside the overlay, add up the masked strips of every blur layer
      val savedClip = drawContext.size
      drawContext.canvas.save()
      try {
        drawContext.transform.clipRect(0f, actualStartY, size.width, size.height)

        val canvas = drawContext.canvas
        // Groups the summed strips in one offscreen layer so Plus adds only strips to each other,
        // not to what lies behind the node.
        canvas.saveLayer(overlayBounds, noopPaint)

        layers.forEachIndexed { i, layer ->
          if (i > 0) {
            // Blurred layers re-draw the sharp layer recorded above, so the content is drawn only
            // once per frame.
            layer.record { drawLayerInScope(layers.first(), this) }
          }
          // Each masked strip is added with Plus; neighbouring masks sum to full alpha, so the
          // strips blend without a seam or darkening.
          canvas.saveLayer(overlayBounds, plusPaint)
          drawLayer(layer)

          // 3. Erase everything except the region where the vertical gradient
          //    aligns with the current blur layer.
          drawRect(
            brush = gradientMasks[i],
            topLeft = overlayBounds.topLeft,
            size = overlayBounds.size,
            blendMode = BlendMode.DstIn,
          )
          canvas.restore()
        }
        canvas.restore()
      } finally {
        // Restore the overlay clip.
        drawContext.canvas.restore()
        drawContext.size = savedClip
      }
    }
  } else {
    scope.onDrawWithContent { drawContentOnly(this) }
  }
}

private fun drawContentOnly(scope: ContentDrawScope) {
  scope.drawContent()
}

private fun drawContentInLayer(contentScope: ContentDrawScope, drawScope: DrawScope) {
  contentScope.drawContent()
}

private fun drawLayerInScope(layer: GraphicsLayer, drawScope: DrawScope) {
  drawScope.drawLayer(layer)
}
