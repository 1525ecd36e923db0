/*
 * Draws locked story sections: a full-width clickable column with a title row, a lock badge and
 * content that is hidden behind blur. StoryRoomLockedContentV1 wraps StoryRoomLockedSectionV1
 * around StoryRoomBlurredContentV1, which picks one of two paths. The first blurs the whole
 * content under a gradient tint. The second uses the progressiveLockedStoryBlur modifier, which
 * keeps the top sharp and stacks five masked blur layers below it. When BlurEffect is unsupported,
 * both paths draw rounded placeholder bars instead. One formatted label serves as the section's
 * accessibility text, the badge's click label and the icon description.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.design.GroundDefaultLightColor
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_locked
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_locked_v1
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import kotlin.math.roundToInt

/**
 * Base radius for the uniform blur path; it is multiplied by fontScale before use.
 */
private val blurRadius = 3.dp
/**
 * Extra width added on each side of the blurred region so the blur can spread past the content's
 * left and right edges.
 */
private val horizontalBleed = 16.dp
/**
 * Upper limit for the bottom outset. The parameter of the same name shadows it inside
 * progressiveLockedStoryBlur, which is why that code refers to it by its full package path.
 */
private val maxBottomBleed = 32.dp

/**
 * Renders [content] blurred (or as placeholder bars where blur is unsupported).
 *
 * With [sharpContentHeight] the content stays sharp down to that height and blurs progressively
 * below it; without it the whole content is blurred under a fading [surfaceColor] overlay.
 */
@Composable
fun StoryRoomBlurredContentV1(
    modifier: Modifier = Modifier,
    surfaceColor: Color = MaterialTheme.colorScheme.background,
    sharpContentHeight: Dp? = null,
    maxBottomBleed: Dp? = null,
    content: @Composable () -> Unit,
) {
    // Checked inside remember, so the probe runs once and its result is kept across
    // recompositions.
    val isBlurSupported =
        remember {
            BlurEffect(3f, 3f).isSupported()
        }
    // Follows the user's font scale, so a fontScale of 1.5 gives a 4.5.dp blur.
    val blurRadiusDp = blurRadius * LocalDensity.current.fontScale
    val placeholderColor = MaterialTheme.groundColors.typography_normal_text_normal_max
    // A sharp height selects the progressive modifier path, and the early return skips the uniform
    // path below.
    if (sharpContentHeight != null) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .progressiveLockedStoryBlur(
                    sharpContentHeight = sharpContentHeight,
                    surfaceColor = surfaceColor,
                    placeholderColor = placeholderColor,
                    isBlurSupported = isBlurSupported,
                    maxBottomBleed = maxBottomBleed,
                )
                .clearAndSetSemantics { },
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
        return
    }

    // Uniform path: the content and a tint box are stacked in one Box, and the tint is sized to
    // match it.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (isBlurSupported) {
                        // Unbounded edge treatment lets the blur spread beyond the box edges
                        // instead of being clipped there.
                        Modifier
                            .alpha(0.75f)
                            .blur(
                                radius = blurRadiusDp,
                                edgeTreatment = BlurredEdgeTreatment.Unbounded,
                            )
                    } else {
                        // This modifier never calls drawContent, so the content itself is not
                        // drawn; only the bars appear.
                        Modifier.placeholderBarsModifier(placeholderColor)
                    },
                )
                .clearAndSetSemantics { },
        ) {
            content()
        }

        // The tint grows from 12% to 85% surface alpha from top to bottom, so the blurred content
        // fades into the surface toward its end.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        colorStops = *arrayOf(
                            0.00f to surfaceColor.copy(alpha = 0.12f),
                            0.45f to surfaceColor.copy(alpha = 0.40f),
                            1.00f to surfaceColor.copy(alpha = 0.85f),
                        ),
                    ),
                ),
        )
    }
}

/**
 * Locked section with a title row and blurred content below [sharpContentHeight].
 * Tapping the section reports [requiredAccess] to [onLockedSectionTap].
 */
@Composable
fun StoryRoomLockedContentV1(
    sectionTitle: String,
    requiredAccess: StoryRoomRequiredTier,
    onLockedSectionTap: (StoryRoomRequiredTier) -> Unit,
    modifier: Modifier = Modifier,
    sharpContentHeight: Dp? = null,
    content: @Composable () -> Unit,
) {
    // Keeps the blurred content's default surface color and bottom bleed; only the sharp height is
    // passed through.
    StoryRoomLockedSectionV1(
        sectionTitle = sectionTitle,
        requiredAccess = requiredAccess,
        onLockedSectionTap = onLockedSectionTap,
        modifier = modifier,
    ) {
        StoryRoomBlurredContentV1(
            sharpContentHeight = sharpContentHeight,
            content = content,
        )
    }
}

/**
 * Makes the whole column one button. clearAndSetSemantics replaces the children's semantics,
 * including the badge's own click label, with a single node. Both a pointer click and an
 * accessibility click send requiredAccess to the callback.
 */
@Composable
fun StoryRoomLockedSectionV1(
    sectionTitle: String,
    requiredAccess: StoryRoomRequiredTier,
    onLockedSectionTap: (StoryRoomRequiredTier) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val lockedSectionLabel = storyRoomLockedLabelV1(
        sectionTitle = sectionTitle,
        requiredAccess = requiredAccess,
    )
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(role = Role.Button) { onLockedSectionTap(requiredAccess) }
            .clearAndSetSemantics {
                contentDescription = lockedSectionLabel
                role = Role.Button
                // Returning true reports the accessibility action as handled.
                onClick(label = lockedSectionLabel) {
                    onLockedSectionTap(requiredAccess)
                    true
                }
            },
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        StoryRoomSectionTitleV1(
            title = sectionTitle,
            requiredAccess = requiredAccess,
            onLockedSectionTap = onLockedSectionTap,
        )
        content()
    }
}

/**
 * Title row. The text takes all width left over by the badge through weight(1f). The lock badge
 * appears only when requiredAccess is non-null, and the default callback does nothing.
 */
@Composable
fun StoryRoomSectionTitleV1(
    title: String,
    requiredAccess: StoryRoomRequiredTier? = null,
    onLockedSectionTap: (StoryRoomRequiredTier) -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.groundTypography.sectionTitleMd.withoutFontPadding(),
            color = MaterialTheme.groundColors.typography_titles_titles_normal,
        )
        if (requiredAccess != null) {
            // The same label serves as the badge's click label and the icon's content description.
            val lockedLabel = storyRoomLockedLabelV1(title, requiredAccess)
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(GroundDefaultLightColor.backgrounds_cards_card_locked_bg)
                    .clickable(
                        role = Role.Button,
                        onClickLabel = lockedLabel,
                    ) { onLockedSectionTap(requiredAccess) },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_m_utility_locked_v1),
                    contentDescription = lockedLabel,
                    modifier = Modifier.size(16.dp),
                    tint = md_theme_ground_universal_black,
                )
            }
        }
    }
}

/**
 * Inside drawWithCache, geometry, graphics layers and masks are built once and reused until the
 * size or captured state changes. Each draw records the content into sharpLayer and draws it
 * clipped above sharpEdge. The region below that edge, widened by the bleeds, then gets either
 * placeholder bars or five blur layers. Each blur layer is cut to its own gradient band, the bands
 * are added together, and the sum is tinted with surfaceColor.
 */
fun Modifier.progressiveLockedStoryBlur(
    sharpContentHeight: Dp,
    surfaceColor: Color,
    placeholderColor: Color,
    isBlurSupported: Boolean,
    maxBottomBleed: Dp? = null,
): Modifier = drawWithCache {
    // Clamped to the content height: with a 300px-tall content and a 400px sharp height, the edge
    // is 300 and the blur branch below is skipped.
    val sharpEdge = sharpContentHeight.toPx().coerceIn(0f, size.height)
    val horizontalOutset = horizontalBleed.toPx() * fontScale
    val maxBottomOutset = com.rennomex.multiplatform.ui.compose.story.maxBottomBleed.toPx() * fontScale
    // A caller value is clamped to [0, max]; null means the full maximum. At density 2 and
    // fontScale 1 the maximum is 64px, so a caller's 10.dp gives 20px.
    val bottomOutset = maxBottomBleed
        ?.toPx()
        ?.coerceIn(0f, maxBottomOutset)
        ?: maxBottomOutset
    // The blurred region runs from the sharp edge to below the content and sticks out on both
    // sides. It serves as the clip, the saveLayer bounds and the mask area.
    val inset = Rect(
        left = -horizontalOutset,
        top = sharpEdge,
        right = size.width + horizontalOutset,
        bottom = size.height + bottomOutset,
    )
    // Holds the unblurred content. It is the source for the sharp top part and for every blur
    // layer.
    val sharpLayer = obtainGraphicsLayer()
    // Five layers with growing blur radius, each shown through its own band of the gradient mask.
    val blurLayers = if (isBlurSupported) {
        List(5) {
            obtainGraphicsLayer().apply {
                // The radius grows linearly over the five steps: 3, 10.25, 17.5, 24.75 and 32.dp,
                // each multiplied by fontScale.
                val stepRadius = (it * 29f / 4f + 3f).dp.toPx() * fontScale
                // Decal treats everything outside the recorded layer as transparent, so the blur
                // fades at the layer edges instead of repeating edge pixels.
                renderEffect = BlurEffect(
                    radiusX = stepRadius,
                    radiusY = stepRadius,
                    edgeTreatment = TileMode.Decal,
                )
                // The layer is recorded larger than the content (see below) and drawn shifted by
                // the horizontal bleed, so the blur effect has room to draw outside the content's
                // bounds. There is no top bleed because the top meets the sharp part.
                topLeft = IntOffset(-horizontalOutset.roundToInt(), 0)
            }
        }
    } else {
        emptyList()
    }
    // Layer i is fully opaque at stop i/4 and transparent at every other stop, so adjacent masks
    // cross-fade. At step 0.375, layers 1 and 2 each get alpha 0.5, and the sum is 1. The gradient
    // runs from the sharp edge to the bleed bottom, so the weakest blur sits next to the sharp
    // part. With no blur layers the list is empty and the division is never reached.
    val blurMasks = List(blurLayers.size) { activeIndex ->
        Brush.verticalGradient(
            colorStops = *Array(blurLayers.size) { stepIndex ->
                val step = stepIndex.toFloat() / (blurLayers.size - 1).toFloat()
                step to Color.Black.copy(alpha = if (stepIndex == activeIndex) 1f else 0f)
            },
            startY = sharpEdge,
            endY = inset.bottom,
        )
    }
    // Only a bleed strictly between 0 and the maximum gets a mask, which fades the blur out from
    // the content bottom to the end of the bleed.
    val bottomLayerMask = if (bottomOutset > 0f && bottomOutset < maxBottomOutset) {
        Brush.verticalGradient(
            colors = listOf(Color.Black, Color.Transparent),
            startY = size.height,
            endY = inset.bottom,
        )
    } else {
        null
    }
    val blurPaint = Paint()
    // Plus blending lets each masked band add onto the ones drawn before it instead of covering
    // them.
    val additivePaint = Paint().apply { blendMode = BlendMode.Plus }
    // The same bar metrics as placeholderBarsModifier, so both fallbacks look the same.
    val placeholderGap = 20.dp.toPx() * fontScale
    val placeholderHeight = 6.dp.toPx() * fontScale

    onDrawWithContent {
        val placeholderRadius = CornerRadius(placeholderHeight / 2f)

        sharpLayer.record { this@onDrawWithContent.drawContent() }
        // With the edge at 0, nothing stays sharp.
        if (sharpEdge > 0f) {
            clipRect(0f, 0f, size.width, sharpEdge) {
                drawLayer(sharpLayer)
            }
        }

        if (sharpEdge < size.height) {
            clipRect(inset.left, inset.top, inset.right, inset.bottom) {
                val canvas = drawContext.canvas
                // Fallback: bars start below the sharp edge and stop at the content bottom, not
                // the bleed bottom. The content below the edge is never drawn, and the return also
                // skips the surface tint. With a 40px gap and 12px bars, the first bar sits 14px
                // below the edge.
                if (!isBlurSupported) {
                    var y = sharpEdge + (placeholderGap - placeholderHeight) / 2f
                    var index = 0
                    while (y + placeholderHeight <= size.height) {
                        // Bar widths cycle through 94%, 82% and 64% of the content width.
                        val width = when (index % 3) {
                            0 -> 0.94f
                            1 -> 0.82f
                            else -> 0.64f
                        }
                        drawRoundRect(
                            color = placeholderColor.copy(alpha = 0.2f),
                            topLeft = Offset(0f, y),
                            size = Size(size.width * width, placeholderHeight),
                            cornerRadius = placeholderRadius,
                        )
                        y += placeholderGap
                        index++
                    }
                    return@clipRect
                }
                // The outer layer gathers all bands, so the bottom mask applies to their sum
                // before it reaches the canvas.
                canvas.saveLayer(inset, blurPaint)
                // Each layer is recorded wider by both side bleeds and taller by the bottom bleed,
                // with the content shifted right by the bleed. The layer's negative topLeft shifts
                // it back, so the content lines up while the blur spills into the bleed.
                blurLayers.forEachIndexed { index, layer ->
                    layer.record(
                        IntSize(
                            size.width.roundToInt() + 2 * horizontalOutset.roundToInt(),
                            size.height.roundToInt() + bottomOutset.roundToInt(),
                        ),
                    ) {
                        translate(left = horizontalOutset.roundToInt().toFloat()) { drawLayer(sharpLayer) }
                    }
                    // The blurred layer is drawn, DstIn keeps it only where its band's mask is
                    // opaque, and restore adds the result into the outer layer.
                    canvas.saveLayer(inset, additivePaint)
                    drawLayer(layer)
                    drawRect(
                        brush = blurMasks[index],
                        topLeft = inset.topLeft,
                        size = inset.size,
                        blendMode = BlendMode.DstIn,
                    )
                    canvas.restore()
                }
                // DstIn on the outer layer fades the combined blur across the bottom bleed.
                if (bottomLayerMask != null) {
                    drawRect(
                        brush = bottomLayerMask,
                        topLeft = inset.topLeft,
                        size = inset.size,
                        blendMode = BlendMode.DstIn,
                    )
                }
                // The summed blur is composited first, and the 39% surface tint then covers the
                // whole blurred region.
                canvas.restore()
                drawRect(
                    color = surfaceColor.copy(alpha = 0.39f),
                    topLeft = inset.topLeft,
                    size = inset.size,
                )
            }
        }
    }
}

/**
 * The bar metrics are computed once per cache, and the content itself is never drawn.
 */
private fun Modifier.placeholderBarsModifier(color: Color): Modifier = drawWithCache {
    val barGap = 20.dp.toPx() * fontScale
    val barHeight = 6.dp.toPx() * fontScale
    val radius = CornerRadius(barHeight / 2f)
    onDrawWithContent {
        drawPlaceholderBars(
            barGap = barGap,
            barHeight = barHeight,
            color = color,
            radius = radius,
        )
    }
}

/**
 * Bars start half a gap, minus half a bar, from the top, and the loop stops at the first bar that
 * would cross the bottom. For a 100px height with a 40px gap and 12px bars, bars are drawn at 14
 * and 54; the one at 94 would end at 106, so it is not drawn.
 */
private fun ContentDrawScope.drawPlaceholderBars(
    barGap: Float,
    barHeight: Float,
    color: Color,
    radius: CornerRadius,
) {
    var y = (barGap - barHeight) / 2f
    var index = 0
    while (y + barHeight <= size.height) {
        val width = when (index % 3) {
            0 -> 0.94f
            1 -> 0.82f
            else -> 0.64f
        }
        drawRoundRect(
            color = color.copy(alpha = 0.2f),
            topLeft = Offset(0f, y),
            size = Size(size.width * width, barHeight),
            cornerRadius = radius,
        )
        y += barGap
        index++
    }
}

/**
 * Composable because stringResource reads resources during composition. The routeTier text gets
 * its first character uppercased, so "abc" becomes "Abc".
 */
@Composable
fun storyRoomLockedLabelV1(
    sectionTitle: String,
    requiredAccess: StoryRoomRequiredTier,
): String =
    stringResource(
        Res.string.ground_summary_v1_locked,
        sectionTitle,
        requiredAccess.routeTier.replaceFirstChar { it.uppercase() },
    )
