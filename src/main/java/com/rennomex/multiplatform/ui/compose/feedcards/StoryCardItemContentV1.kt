/*
 * Lays out one compact feed story card: a row holding a text column beside an optional image, then
 * an optional bias bar, a spacer and the footer. Whether the bias coverage carries a badge decides
 * where the bias tag and bar go. With a badge, the tag sits above the headline and the bar spans
 * the card below the row. Without one, the tag and bar share a line under the headline. Two
 * private layout modifiers fix the image width from the available width and trim the headline's
 * font leading, using the size constants declared first.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.ImageLoader

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * Used both for the headline style and by withTrimmedLineHeight to compute the cap offset, so the
 * two stay consistent.
 */
private val headlineFontSize = 16.sp
private val headlineLineHeight = 16.8.sp
/**
 * Trailing spacing after the headline's last baseline when an image is shown, replacing the full
 * line height.
 */
private val bottomSpacingSmall = 14.sp
/**
 * Serves as both font size and line height of every label style, so a label line is exactly its
 * font size.
 */
private val labelLineHeight = 12.sp
/**
 * Minimum row height when there is no image.
 */
private val defaultImageHeight = 56.dp
/**
 * Gap before the footer when there is no badge.
 */
private val defaultContentSpacing = 9.dp

@Composable
internal fun StoryCardItemContentV1(
    feedItem: StoryCardV1,
    hasImage: Boolean,
    onStoryClick: ((StoryCardV1) -> Unit)?,
    loader: ImageLoader?,
    showLoadingPlaceholder: Boolean,
    onImageClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Both the row and the text column use this as their minimum height, so the column keeps its
    // height even with little text.
    val imageHeight = if (hasImage) FeedCardV1Dimensions.compactImageHeight else defaultImageHeight
    // Both safe calls give false when biasCoverage is null, since a null statement counts as
    // blank.
    val hasStoryBiasTagV1 = feedItem.biasCoverage?.badge != null ||
        feedItem.biasCoverage?.statement.isNullOrBlank().not()
    // With a badge, the tag goes above the headline and the bias bar below the whole row; without
    // one, the inline tag-and-bar row is used.
    val hasBadge = feedItem.biasCoverage?.badge != null
    val hasStoryBiasContentV1 =
        hasStoryBiasContentV1(biasCoverage = feedItem.biasCoverage, biasChart = feedItem.biasChart)
    val groundTypography = MaterialTheme.groundTypography
    val headlineTextStyle = withoutFontPadding(
        groundTypography.headlineSm.copy(
            fontSize = headlineFontSize,
            lineHeight = headlineLineHeight,
        ),
    )
    val labelTextStyle = labelTextStyle(groundTypography.utilitySm)
    // Fixes the inline tag to exactly one 12sp label line, converted to dp with the current
    // density.
    val biasTagHeight = with(LocalDensity.current) { labelTextStyle.lineHeight.toDp() }
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = imageHeight),
        ) {
            // Takes all row width left after the image; it stacks from the top when a tag exists,
            // otherwise SpaceBetween spreads its children over the minimum height.
            Column(
                verticalArrangement = if (hasStoryBiasTagV1) {
                    Arrangement.Top
                } else {
                    Arrangement.SpaceBetween
                },
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = imageHeight),
            ) {
                // The spacer is added only when a headline follows, so a card without one gets no
                // stray gap.
                if (hasBadge) {
                    StoryBiasTagV1Compose(
                        feedItem.biasCoverage,
                        style = labelTextStyle,
                    )
                    if (feedItem.headline != null) {
                        Spacer(modifier = Modifier.height(FeedCardV1Dimensions.textSpacing))
                    }
                }
                // With an image the headline may use 3 lines and a 14sp trailing spacing; without
                // one, 2 lines and the full 16.8sp line height.
                feedItem.headline?.let { headline ->
                    Text(
                        text = headline,
                        style = headlineTextStyle,
                        color = MaterialTheme.groundColors.typography_normal_text_normal_max,
                        maxLines = if (hasImage) 3 else 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.withTrimmedLineHeight(!hasImage),
                    )
                }
                // This branch and the one at 145 exclude each other through hasBadge.
                if (hasStoryBiasContentV1 && !hasBadge) {
                    if (feedItem.headline != null) {
                        Spacer(modifier = Modifier.height(FeedCardV1Dimensions.textSpacing))
                    }
                    // The tag keeps its fixed height and the bar takes the remaining width.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.biasSpacing),
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        StoryBiasTagV1Compose(
                            feedItem.biasCoverage,
                            modifier = Modifier.height(biasTagHeight),
                            style = labelTextStyle,
                        )
                        StoryBiasBarV1Compose(
                            biasChart = feedItem.biasChart,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
            if (hasImage) {
                // compactImageLayout sets the exact width and the height modifier fixes the height
                // inside it.
                StoryImageV1Compose(
                    imageUrl = feedItem.imageUrl,
                    imageIsPlaceholder = feedItem.imageIsPlaceholder,
                    imageLoader = loader,
                    isRevealed = showLoadingPlaceholder,
                    onSensitiveAction = onImageClick,
                    modifier = Modifier
                        .compactImageLayout()
                        .height(FeedCardV1Dimensions.compactImageHeight),
                )
            }
        }
        // Drawn only when a chart exists.
        if (hasBadge && feedItem.biasChart != null) {
            Spacer(modifier = Modifier.height(FeedCardV1Dimensions.contentSpacing))
            StoryBiasBarV1Compose(biasChart = feedItem.biasChart)
        }
        Spacer(
            modifier = Modifier.height(
                if (hasBadge) FeedCardV1Dimensions.contentSpacing else defaultContentSpacing,
            ),
        )
        StoryFooterV1Compose(
            story = feedItem,
            onMenuClick = onStoryClick,
            metadataStyle = labelTextStyle(groundTypography.labelSm),
        )
    }
}

/**
 * Copies the given style with size and line height both 12sp and font padding removed.
 */
private fun labelTextStyle(style: TextStyle) = withoutFontPadding(
    style.copy(fontSize = labelLineHeight, lineHeight = labelLineHeight),
)

// Sizes the image as a square a quarter of the available width (minus three text gaps),
// or the fixed compact image width when the width is unbounded.
private fun Modifier.compactImageLayout(): Modifier = layout { measurable, constraints ->
    val width = if (constraints.hasBoundedWidth) {
        // With maxWidth 400px and a 16px gap: (400 − 48) / 4 = 88px.
        val reservedWidth = FeedCardV1Dimensions.textSpacing.toPx() * 3f
        val textColumnWidth = (constraints.maxWidth - reservedWidth) / 4f
        // Clamped to 0 when the gaps exceed the available width.
        textColumnWidth.roundToInt().coerceAtLeast(0)
    } else {
        FeedCardV1Dimensions.compactImageWidth.roundToPx()
    }
    // Only the width is forced; the incoming height constraints pass through unchanged.
    val placeable = measurable.measure(
        constraints.copy(minWidth = width, maxWidth = width),
    )
    layout(placeable.width, placeable.height) {
        placeable.placeRelative(0, 0)
    }
}

// Moves the first baseline to a fixed cap offset and sizes the text from its baselines
// plus a trailing line spacing, trimming the font's own leading.
private fun Modifier.withTrimmedLineHeight(keepLineHeight: Boolean): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val firstBaseline = placeable.get(FirstBaseline)
    val lastBaseline = placeable.get(LastBaseline)
    // A child without baselines is laid out and placed unchanged.
    if (firstBaseline == AlignmentLine.Unspecified || lastBaseline == AlignmentLine.Unspecified) {
        layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
    } else {
        val fontSizePx = headlineFontSize.toPx()
        // At 16sp and 2x density: 32px × 0.718 = 22.976, rounded to 23px.
        val naturalHeadlineCapPx = (fontSizePx * 0.718f).roundToInt()
        // A natural first baseline of 30px gives −7, so the text is drawn 7px higher and its top
        // leading is trimmed.
        val capSpacing = naturalHeadlineCapPx - firstBaseline
        val lineHeight = if (keepLineHeight) headlineLineHeight else bottomSpacingSmall

        // The height counts from the first to the last baseline, plus the trailing spacing,
        // clamped to the constraints. For one line at 2x density with 16.8sp kept, that is 0 + 34
        // = 34px.
        layout(
            width = placeable.width,
            height = constraints.constrainHeight(lastBaseline - firstBaseline + lineHeight.roundToPx()),
            alignmentLines = mapOf(
                FirstBaseline to naturalHeadlineCapPx,
                LastBaseline to lastBaseline + capSpacing,
            ),
        ) {
            placeable.placeRelative(0, capSpacing)
        }
    }
}
