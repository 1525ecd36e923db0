/*
 * Draws a scrollbar track and thumb over a node's content, sized from the content size, viewport
 * size and scroll offset of a ScrollIndicatorState. When fading is on, each draw that sees a new
 * offset sends a signal on a one-slot channel. A single coroutine sets alpha to 1, waits until the
 * channel stays quiet for fadeDelayMillis, then animates alpha to 0. Because draw reads
 * fadeProgress.value, the animation's frames trigger redraws. onAttach records the current offset,
 * and onDetach cancels the job and closes the channel.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.ScrollIndicatorState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ScrollIndicatorNode(
    private val scrollState: ScrollIndicatorState,
    private val orientation: Orientation,
    private val thumbColor: ColorProducer,
    private val trackColor: ColorProducer,
    private val thickness: Dp,
    private val thumbMinLength: Dp,
    private val thumbMaxLengthFraction: Float,
    private val fadeEnabled: Boolean,
    private val fadeAnimationSpec: FiniteAnimationSpec<Float>,
    private val fadeDelayMillis: Int,
    private val mainAxisTrackInset: Dp,
    private val crossAxisTrackInset: Dp,
) : DrawModifierNode, DelegatingNode() {

    private var fadeJob: Job? = null
    private var fadeChannel: Channel<Unit>? = null
    /**
     * Starting at 0 keeps a fading indicator hidden until the first scroll, while 1 keeps a
     * non-fading one fully opaque.
     */
    private val fadeProgress = Animatable(if (fadeEnabled) 0f else 1f)
    /**
     * -1 differs from any real pixel thickness, so the first draw computes cornerRadius.
     */
    private var cachedThickness = -1f
    private var cornerRadius = CornerRadius.Zero
    private var lastScrollOffset = -1

    override fun ContentDrawScope.draw() {
        drawContent()

        val contentSize = scrollState.contentSize
        val viewportSize = scrollState.viewportSize

        // With nothing to scroll there is no indicator, and the zero checks keep the thumb-length
        // division defined.
        if (contentSize <= viewportSize || viewportSize == 0 || contentSize == 0) return

        val scrollOffset = scrollState.scrollOffset

        // Trigger fade-in + reset timer on scroll change
        if (fadeEnabled && scrollOffset != lastScrollOffset) {
            lastScrollOffset = scrollOffset
            // With capacity 1, repeated signals merge, and trySend drops extra ones instead of
            // suspending inside draw.
            val channel = fadeChannel ?: Channel<Unit>(1).also { fadeChannel = it }

            channel.trySend(Unit)

            val focus = fadeJob
            // A new job is started only when the indicator is hidden or fading out, or when no job
            // is running. A job already in animateTo is past its wait loop and cannot receive
            // signals, so it is cancelled and restarted, which sets alpha back to 1.
            if (fadeProgress.targetValue == 0f || focus == null || !focus.isActive) {
                fadeJob?.cancel()
                fadeJob = coroutineScope.launch {
                    fadeProgress.snapTo(1f)

                    while (true) {
                        // Drains any pending signal so the timeout counts only scrolls that happen
                        // after this point.
                        channel.tryReceive()
                        // Null means no scroll arrived within fadeDelayMillis, which ends the
                        // loop; a received signal restarts the wait.
                        val idle = withTimeoutOrNull(fadeDelayMillis.toLong()) {
                            channel.receive()
                        }
                        if (idle == null) break
                    }

                    fadeProgress.animateTo(0f, fadeAnimationSpec)
                }
            }
        }

        // Resolve alpha from fade progress
        val alphaMultiplier = if (fadeEnabled) fadeProgress.value else 1f
        val tc = thumbColor()
        val trC = trackColor()
        // Colors are copied only while partly faded, so full opacity skips the allocation.
        val thumbColorValue = if (alphaMultiplier != 1f) tc.copy(alpha = tc.alpha * alphaMultiplier) else tc
        val resolvedTrackColor = if (alphaMultiplier != 1f) trC.copy(alpha = trC.alpha * alphaMultiplier) else trC
        val showTrack = resolvedTrackColor.alpha > 0f
        val showThumb = thumbColorValue.alpha > 0f

        if (!showTrack && !showThumb) return

        val scrollOffsetF = scrollOffset.toFloat()
        val mainInset = mainAxisTrackInset.toPx()
        val crossInset = crossAxisTrackInset.toPx()
        val isVertical = orientation == Orientation.Vertical
        val mainSize = if (isVertical) size.height else size.width
        val trackLength = mainSize - 2f * mainInset
        val minLen = thumbMinLength.toPx()

        // A track too short to hold the minimum thumb draws nothing.
        if (trackLength <= 0f || trackLength < minLen) return

        val maxLen = (thumbMaxLengthFraction * trackLength).coerceAtLeast(minLen)
        val thickPx = thickness.toPx()
        // For example, with trackLength 400, viewport 500 and content 2000, the thumb length is
        // 400 * 0.25 = 100 before clamping.
        val thumbLength = (trackLength * (viewportSize.toFloat() / contentSize)).coerceIn(minLen, maxLen)
        val scrollRange = contentSize - viewportSize
        // Continuing the example, an offset of 750 in a range of 1500 gives 0.5 * (400 - 100) =
        // 150.
        val thumbStart = if (scrollRange > 0f) {
            (scrollOffsetF / scrollRange) * (trackLength - thumbLength)
        } else 0f

        // Update cached corner radius when indicator width changes
        if (thickPx != cachedThickness) {
            cachedThickness = thickPx
            val radius = thickPx / 2f
            cornerRadius = CornerRadius(radius, radius)
        }

        val cr = cornerRadius

        if (isVertical) {
            // A vertical bar sits on the right edge in left-to-right layouts and on the left edge
            // in right-to-left layouts.
            val lineX = if (layoutDirection == LayoutDirection.Ltr) {
                size.width - crossInset - thickPx
            } else {
                crossInset
            }
            val rawThumbY = mainInset + thumbStart

            // Track
            if (showTrack) {
                val trackHeight = trackLength
                // The track passes no cornerRadius, unlike the thumb.
                drawRoundRect(
                    color = resolvedTrackColor,
                    topLeft = Offset(lineX, mainInset),
                    size = Size(thickPx, trackHeight),
                )
            }

            // Thumb
            if (showThumb) {
                drawRoundRect(
                    color = thumbColorValue,
                    topLeft = Offset(lineX, rawThumbY),
                    size = Size(thickPx, thumbLength),
                    cornerRadius = cr,
                )
            }
        } else {
            // A horizontal bar always runs along the bottom edge.
            val lineY = size.height - crossInset - thickPx

            val thumbX = if (layoutDirection == LayoutDirection.Ltr) {
                mainInset + thumbStart
            } else {
                // In right-to-left layouts the thumb is mirrored, so offset 0 puts it at the right
                // end.
                size.width - mainInset - thumbLength - thumbStart
            }

            // Track
            if (showTrack) {
                val trackWidth = trackLength
                drawRoundRect(
                    color = resolvedTrackColor,
                    topLeft = Offset(mainInset, lineY),
                    size = Size(trackWidth, thickPx),
                )
            }

            // Thumb
            if (showThumb) {
                drawRoundRect(
                    color = thumbColorValue,
                    topLeft = Offset(thumbX, lineY),
                    size = Size(thumbLength, thickPx),
                    cornerRadius = cr,
                )
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        // Matching the current offset stops the first draw from counting as a scroll and
        // triggering a fade-in.
        lastScrollOffset = scrollState.scrollOffset
    }

    override fun onDetach() {
        // The job is cancelled before the channel closes, so its receive never sees a closed
        // channel.
        fadeJob?.cancel()
        fadeJob = null
        fadeChannel?.close()
        fadeChannel = null
        super.onDetach()
    }
}
