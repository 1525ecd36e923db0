/*
 * Pulses a map circle by fading its stroke alpha. createPulseAnimator builds an endlessly
 * reversing 900 ms float animator. Each frame calls updateStrokeAlpha, which keeps the stroke's
 * RGB and sets its alpha from the animated value minus a step. The animator is returned unstarted.
 */
package com.rennomex.explore.marker

import android.animation.ValueAnimator
import android.graphics.Color

import com.google.android.gms.maps.model.Circle

internal fun updateStrokeAlpha(circle: Circle?, step: Float, animation: ValueAnimator) {
    if (circle != null) {
        val currentColor = circle.strokeColor
        // With start 0 and end 1, the step is 0.25, so a value of 0.6 gives alpha 0.35, which is
        // 89 of 255; values below the step clamp to 0.
        val alphaValue = Math.max(0f, animation.animatedValue as Float - step)
        val newColor = Color.argb(
            (alphaValue * 255).toInt(),
            Color.red(currentColor), Color.green(currentColor),
            Color.blue(currentColor)
        )
        circle.strokeColor = newColor
    }
}

fun createPulseAnimator(
    circle: Circle?,
    offset: Float,
    start: Float,
    end: Float
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(start, end)
    animator.duration = 900

    // Starting point of the animation
    animator.setCurrentFraction(offset)

    // Changes in alpha value
    val alphaStep = Math.abs(end - start) / 4f

    // Repetition
    animator.repeatCount = ValueAnimator.INFINITE
    animator.repeatMode = ValueAnimator.REVERSE
    animator.addUpdateListener { animation: ValueAnimator ->
        updateStrokeAlpha(
            circle,
            alphaStep,
            animation
        )
    }
    return animator
}
