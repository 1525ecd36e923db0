package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.toAndroidTileMode

object RenderEffectFactory {
    /**
     * Create blur effect with edge treatment and input render effect.
     * Returns an empty offset effect when both radii are zero and handles null input.
     */
    fun createBlur(
        inputRenderEffect: RenderEffect?,
        radiusX: Float,
        radiusY: Float,
        edgeTreatment: TileMode
    ): android.graphics.RenderEffect {
        return when {
            // Zero radii skip the blur and return a zero offset, which acts as an identity effect;
            // inputRenderEffect, when present, is still applied as the input of that offset.
            radiusX == 0f && radiusY == 0f -> {
                createOffset(inputRenderEffect, Offset.Zero)
            }
            // With no input, the blur applies to the drawn content itself.
            inputRenderEffect == null -> {
                android.graphics.RenderEffect.createBlurEffect(
                    radiusX,
                    radiusY,
                    edgeTreatment.toAndroidTileMode()
                )
            }
            else -> {
                // The input effect runs first and its output is then blurred.
                android.graphics.RenderEffect.createBlurEffect(
                    radiusX,
                    radiusY,
                    inputRenderEffect.asAndroidRenderEffect(),
                    edgeTreatment.toAndroidTileMode()
                )
            }
        }
    }

    /**
     * Create offset effect with input render effect.
     * This function handles null input.
     */
    fun createOffset(inputRenderEffect: RenderEffect?, offset: Offset): android.graphics.RenderEffect {
        // Without an input, the offset moves the drawn content; otherwise it is chained after the
        // input effect.
        return if (inputRenderEffect == null) {
            android.graphics.RenderEffect.createOffsetEffect(offset.x, offset.y)
        } else {
            android.graphics.RenderEffect.createOffsetEffect(
                offset.x,
                offset.y,
                inputRenderEffect.asAndroidRenderEffect(),
            )
        }
    }
}
