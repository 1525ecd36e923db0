/*
 * Renders a compact feed story card and the parts it shares with other card layouts: headline,
 * optional thumbnail, dek, a bias coverage tag beside a left/center/right distribution bar,
 * optional extra controls, and a metadata footer with an optional menu button.
 * CompactStoryCardV1Compose builds the card from the other composables, passing the same
 * StoryCardV1 down. The bias tag and bar read LocalFeedCardV1RenderSettings and pass its flag
 * through resolveBiasSideColorsV1, so both map left and right to colors the same way. No mutable
 * state is held; everything comes from parameters, the theme and composition locals.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.domain.BiasIconMeaning
import com.rennomex.multiplatform.ui.domain.BiasIconStyle
import com.rennomex.multiplatform.ui.domain.getBiasIconResource
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasChartV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.feed_v1_bias_distribution
import obdebex.ground_multiplatform.generated.resources.feed_v1_open_story
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_more_android_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.sources
import obdebex.ground_multiplatform.generated.resources.story_image_description
import obdebex.ground_multiplatform.generated.resources.story_menu_image
import obdebex.ground_multiplatform.generated.resources.warning_graphic_action
import obdebex.ground_multiplatform.generated.resources.warning_graphic_content
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The whole card is one button that calls onOpenStory. Content sits in an inner column, and the
 * footer sits below it in the outer column, so the footer is always last, even after itemControls.
 * Missing headline, dek or bias data simply drops that row.
 */
@Composable
internal fun CompactStoryCardV1Compose(
    story: StoryCardV1,
    imageLoader: ImageLoader?,
    onOpenStory: (StoryCardV1) -> Unit,
    onMenuClick: ((StoryCardV1) -> Unit)?,
    modifier: Modifier = Modifier,
    itemControls: (@Composable () -> Unit)? = null,
) {
    // This is the same test StoryImageV1Compose applies before loading, so the thumbnail slot is
    // reserved only when an image will actually be requested. For example, imageUrl " " or a
    // placeholder image gives false, no thumbnail, and a 3-line headline.
    val showDefaultImage = !story.imageUrl.isNullOrBlank() && !story.imageIsPlaceholder
    // Clipping comes before clickable, so the press indication stays inside the rounded corners.
    // The click label uses the headline, or an empty string when it is null.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(FeedCardV1Dimensions.cardCorner))
            .clickable(
                onClickLabel = stringResource(Res.string.feed_v1_open_story, story.headline.orEmpty()),
                role = Role.Button,
                onClick = { onOpenStory(story) },
            ),
        shape = RoundedCornerShape(FeedCardV1Dimensions.cardCorner),
        color = MaterialTheme.groundColors.backgrounds_cards_card_normal_bg,
    ) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.groundColors.backgrounds_cards_card_normal_bg)
                .padding(FeedCardV1Dimensions.cardPadding),
            verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weight lets the headline take whatever width remains after the
                    // fixed-size thumbnail and the spacing.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
                    ) {
                        story.headline?.let {
                            Text(
                                text = it,
                                style = MaterialTheme.groundTypography.headlineSm,
                                color = MaterialTheme.groundColors.typography_normal_text_normal_max,
                                maxLines = if (showDefaultImage) 4 else 3,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }

                    // The thumbnail keeps fixed compact dimensions, so the headline column's width
                    // does not depend on the image's own aspect ratio.
                    if (showDefaultImage) {
                        StoryImageV1Compose(
                            imageUrl = story.imageUrl,
                            imageIsPlaceholder = story.imageIsPlaceholder,
                            imageLoader = imageLoader,
                            modifier = Modifier
                                .width(FeedCardV1Dimensions.compactImageWidth)
                                .height(FeedCardV1Dimensions.compactImageHeight),
                        )
                    }
                }

                story.dek?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.groundTypography.bodyCaption,
                        color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
                    )
                }

                // The row is shown when either the coverage tag or the chart has content. The tag
                // and the bar each return early on their own empty data, so the row can hold just
                // one of them.
                if (hasStoryBiasContentV1(story.biasCoverage, story.biasChart)) Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.biasSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // StoryBiasTagV1Compose is called with isInteractive left false, so the
                    // full-color icon and normal label colors are used here.
                    StoryBiasTagV1Compose(biasCoverage = story.biasCoverage)
                    StoryBiasBarV1Compose(
                        biasChart = story.biasChart,
                        modifier = Modifier.weight(1f),
                    )
                }

                // Extra controls go inside the content column, after the bias row and before the
                // footer.
                itemControls?.invoke()
            }

            StoryFooterV1Compose(story = story, onMenuClick = onMenuClick)
        }
    }
}

/**
 * The background color shows through wherever no image is drawn, including null, blank or
 * placeholder URLs. When isRevealed is false the image is blurred. The warning overlay appears
 * only if onSensitiveAction is also supplied; without it the blurred image is shown with no way to
 * reveal it.
 */
@Composable
internal fun StoryImageV1Compose(
    imageUrl: String?,
    imageIsPlaceholder: Boolean,
    imageLoader: ImageLoader?,
    modifier: Modifier = Modifier,
    isRevealed: Boolean = true,
    onSensitiveAction: (() -> Unit)? = null,
) {
    // The context is needed both to build the Coil request and to reach the singleton loader when
    // no loader is passed in.
    val context = LocalContext.current
    // Both strings are resolved here in composition because the semantics block below is not a
    // composable scope.
    val warningTitle = stringResource(Res.string.warning_graphic_content)
    val warningAction = stringResource(Res.string.warning_graphic_action)

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(FeedCardV1Dimensions.imageCorner))
            .background(MaterialTheme.groundColors.backgrounds_cards_card_normal_bg_action),
        contentAlignment = Alignment.TopStart,
    ) {
        // Mirrors showDefaultImage in the card, so callers and this composable agree on when a
        // real image exists.
        if (!imageUrl.isNullOrBlank() && !imageIsPlaceholder) {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .build(),
                contentDescription = stringResource(Res.string.story_image_description),
                imageLoader = imageLoader ?: SingletonImageLoader.get(context),
                modifier = Modifier
                    .fillMaxSize()
                    .blur(if (isRevealed) 0.dp else 10.dp),
                contentScale = ContentScale.Crop,
            )
        }

        if (!isRevealed && onSensitiveAction != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.48f))
                    .clickable(
                        onClickLabel = warningAction,
                        role = Role.Button,
                        onClick = onSensitiveAction,
                    )
                    .semantics { contentDescription = "$warningTitle. $warningAction" },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon has no description of its own because the enclosing column already
                // carries the combined one.
                Image(
                    painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                    contentDescription = null,
                    modifier = Modifier.requiredSize(20.dp),
                )
                Text(
                    text = warningAction,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Color.White,
                    style = MaterialTheme.groundTypography.utilityXs,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Draws nothing when the chart is null or left+center+right is not positive. Otherwise each
 * segment gets a width proportional to its value. For example, 40/20/40 gives 2:1:2 widths, and
 * 50/0/50 drops the center segment and splits the bar into two equal halves.
 */
@Composable
internal fun StoryBiasBarV1Compose(biasChart: StoryBiasChartV1?, modifier: Modifier = Modifier) {
    val chart = biasChart ?: return
    if (chart.left + chart.center + chart.right <= 0f) return
    // The accessibility label rounds each value separately. For example, 33.4/33.3/33.3 is read as
    // 33, 33, 33.
    val label = stringResource(
        Res.string.feed_v1_bias_distribution,
        chart.left.roundToInt(),
        chart.center.roundToInt(),
        chart.right.roundToInt(),
    )
    val colors = MaterialTheme.groundColors
    val settings = LocalFeedCardV1RenderSettings.current
    // With the US scheme off, the theme's left and right bias colors are swapped, so the bar and
    // the tag icon use the same mapping.
    val biasSideColors = resolveBiasSideColorsV1(
        isUsBiasColorScheme = settings.isUsBiasColorScheme,
        biasLeft = colors.analysis_bias_bias_left,
        biasRight = colors.analysis_bias_bias_right,
    )
    // The 20dp corner clip rounds the ends of the whole bar, not each segment. The spacing puts a
    // gap only between segments that are actually drawn.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(FeedCardV1Dimensions.biasBarHeight)
            .clip(RoundedCornerShape(20.dp))
            .semantics { contentDescription = label },
        horizontalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.biasSegmentSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        BiasSegmentV1(weight = chart.left, color = biasSideColors.left)
        // The center segment uses the theme's mixed-factuality color, the same center color the
        // tag icon uses.
        BiasSegmentV1(
            weight = chart.center,
            color = colors.analysis_factuality_factuality_mixed,
        )
        BiasSegmentV1(weight = chart.right, color = biasSideColors.right)
    }
}

/**
 * Null coverage and null chart both count as empty. Coverage counts as content when it has a badge
 * or a non-blank statement; a chart counts when its three values sum above zero. The chart test
 * matches the early return in StoryBiasBarV1Compose.
 */
internal fun hasStoryBiasContentV1(
    biasCoverage: StoryBiasCoverageV1?,
    biasChart: StoryBiasChartV1?,
): Boolean {
    return (biasCoverage?.let { it.badge != null || it.statement.isNotBlank() } ?: false) ||
        (biasChart?.let { it.left + it.center + it.right > 0f } ?: false)
}

/**
 * With the flag on, the colors pass through unchanged (left gets biasLeft). With it off they are
 * swapped: the left side is drawn in the theme's right color and the right side in the theme's
 * left color.
 */
internal fun resolveBiasSideColorsV1(
    isUsBiasColorScheme: Boolean,
    biasLeft: Color,
    biasRight: Color,
): BiasSideColorsV1 {
    if (isUsBiasColorScheme) {
        return BiasSideColorsV1(biasLeft, biasRight)
    }
    return BiasSideColorsV1(biasRight, biasLeft)
}

/**
 * A null result means no tint filter, so the drawable's own colors show. Overlay icons are never
 * tinted. POLARIZED is left untinted because its painter already colors both halves. Because
 * `when` is used as an expression, a new BiasIconMeaning constant will not compile until it is
 * handled here.
 */
internal fun resolveStoryBiasIconTint(
    meaning: BiasIconMeaning,
    overlay: Boolean,
    normalLabelColor: Color,
    sideColors: BiasSideColorsV1,
    centerColor: Color,
): Color? {
    if (overlay) return null
    return when (meaning) {
        BiasIconMeaning.BLINDSPOT_LEFT,
        BiasIconMeaning.BLINDSPOT_RIGHT -> normalLabelColor
        BiasIconMeaning.LEFT_BIAS,
        BiasIconMeaning.MORE_LEFT -> sideColors.left
        BiasIconMeaning.RIGHT_BIAS,
        BiasIconMeaning.MORE_RIGHT -> sideColors.right
        BiasIconMeaning.BALANCED -> centerColor
        BiasIconMeaning.POLARIZED -> null
    }
}

/**
 * Returns before emitting anything when there is no bias content, so callers do not get an empty
 * full-width row or its spacing.
 */
@Composable
internal fun StoryBiasTagAndBarV1Compose(
    biasCoverage: StoryBiasCoverageV1?,
    biasChart: StoryBiasChartV1?,
    modifier: Modifier = Modifier,
) {
    if (!hasStoryBiasContentV1(biasCoverage, biasChart)) return
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.biasSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StoryBiasTagV1Compose(biasCoverage = biasCoverage)
        StoryBiasBarV1Compose(
            biasChart = biasChart,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * The default style is chosen per call from biasCoverage: the tight badge style without font
 * padding when there is a badge, otherwise utilitySm.
 */
@Composable
internal fun StoryBiasTagV1Compose(
    biasCoverage: StoryBiasCoverageV1?,
    modifier: Modifier = Modifier,
    isInteractive: Boolean = false,
    style: TextStyle = if (biasCoverage?.badge != null) {
        MaterialTheme.groundTypography.storyCoverageBadge.withoutFontPadding()
    } else {
        MaterialTheme.groundTypography.utilitySm
    },
    labelColorOverride: Color? = null,
) {
    val coverage = biasCoverage ?: return
    // This is the same test as the coverage half of hasStoryBiasContentV1, so a tag row is never
    // drawn empty.
    if (coverage.badge == null && coverage.statement.isBlank()) return

    val badge = coverage.badge
    // A badge's own meaning takes precedence; otherwise the meaning is derived from the coverage's
    // iconType.
    val meaning = badge?.iconMeaning ?: BiasIconMeaning.getBiasIcon(coverage.iconType)
    val colors = MaterialTheme.groundColors
    val settings = LocalFeedCardV1RenderSettings.current
    val biasSideColors = resolveBiasSideColorsV1(
        isUsBiasColorScheme = settings.isUsBiasColorScheme,
        biasLeft = colors.analysis_bias_bias_left,
        biasRight = colors.analysis_bias_bias_right,
    )
    val iconTint = resolveStoryBiasIconTint(
        meaning = meaning,
        overlay = isInteractive,
        normalLabelColor = colors.typography_labels_label_primary_normal,
        sideColors = biasSideColors,
        centerColor = colors.analysis_factuality_factuality_mixed,
    )
    // The drawable depends on the meaning, on overlay versus full-color style, and on the
    // color-scheme flag.
    val iconResource = getBiasIconResource(
        meaning,
        if (isInteractive) BiasIconStyle.OVERLAY else BiasIconStyle.FULL_COLOR,
        settings.isUsBiasColorScheme,
    )
    // A non-interactive polarized icon needs both side colors and the center color, which one tint
    // cannot give. A dedicated painter is used, and iconTint is null for this case, so no filter
    // overrides it.
    val iconPainter = if (
        meaning == BiasIconMeaning.POLARIZED &&
        !isInteractive
    ) {
        rememberPolarizedBiasIconPainterV1(
            iconResource,
            biasSideColors,
            colors.analysis_factuality_factuality_mixed,
        )
    } else {
        painterResource(iconResource)
    }
    // The label color is chosen in this order: explicit override, then overlay color when
    // interactive, then high emphasis for badges, then the primary label color when the statement
    // mentions "blindspot" (any case), and otherwise medium emphasis.
    val tertiaryTextColor = labelColorOverride ?: if (isInteractive) {
        colors.typography_labels_label_primary_overlay
    } else if (badge != null) {
        colors.typography_normal_text_normal_high
    } else if (coverage.statement.contains("blindspot", ignoreCase = true)) {
        colors.typography_labels_label_primary_normal
    } else {
        colors.typography_normal_text_normal_medium
    }
    // Left and right bias icons are drawn 29dp wide and all others 18.2505dp. This width is
    // applied only when a badge exists.
    val iconWidth = if (
        meaning != BiasIconMeaning.LEFT_BIAS &&
        meaning != BiasIconMeaning.RIGHT_BIAS
    ) {
        18.2505f.dp
    } else {
        29f.dp
    }
    val iconHeight = if (badge != null) 10f.dp else 10f.dp

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4f.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without a badge only the height is fixed, and the width follows the painter's own
        // proportions.
        Image(
            painter = iconPainter,
            contentDescription = null,
            modifier = Modifier
                .then(if (badge != null) Modifier.width(iconWidth) else Modifier)
                .height(iconHeight),
            colorFilter = iconTint?.let { ColorFilter.tint(it) },
        )
        // A badge shows its localized feed label, may wrap to any number of lines and is clipped.
        // A plain statement is limited to one ellipsized line and may overflow the row height
        // while staying vertically centered.
        Text(
            text = badge?.feedLabel?.let { stringResource(it) } ?: coverage.statement,
            style = style,
            color = tertiaryTextColor,
            modifier = if (badge != null) {
                Modifier.withBaselineAlignedLayout(style)
            } else {
                Modifier.wrapContentHeight(align = Alignment.CenterVertically, unbounded = true)
            },
            maxLines = if (badge != null) Int.MAX_VALUE else 1,
            overflow = if (badge != null) TextOverflow.Clip else TextOverflow.Ellipsis,
        )
    }
}

// Sizes the text from an estimated cap top (0.718 of the font size above the first baseline)
// down to the last baseline, so the label lines up tightly with the icon.
private fun Modifier.withBaselineAlignedLayout(style: TextStyle): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(minHeight = 0))
        // Both baselines are measured in pixels from the top of the measured text. They are
        // unspecified when the content reports no text baselines.
        val firstBaseline = placeable[FirstBaseline]
        val lastBaseline = placeable[LastBaseline]
        if (firstBaseline != AlignmentLine.Unspecified && lastBaseline != AlignmentLine.Unspecified) {
            // For example, a 14sp font at density 2 is 28px, and 28 × 0.718 rounds to 20. With the
            // first baseline at 26, the offset is −6, so the text moves up 6px. A single line
            // (last baseline = first) then gets height 20, so descenders fall below the reported
            // height.
            val capHeight = (style.fontSize.toPx() * 0.718f).roundToInt()
            val offset = capHeight - firstBaseline
            layout(placeable.width, lastBaseline - firstBaseline + capHeight) {
                placeable.placeRelative(0, offset)
            }
        } else {
            // Without baselines the text keeps its plain measured size and position.
            layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, 0)
            }
        }
    }

/**
 * The footer row's height is one line of metadataStyle. Time and source count share a weighted
 * group on the left, and the optional menu icon sits at the end. isOverlay switches the metadata
 * and menu colors to the overlay palette.
 */
@Composable
internal fun StoryFooterV1Compose(
    story: StoryCardV1,
    onMenuClick: ((StoryCardV1) -> Unit)?,
    modifier: Modifier = Modifier,
    isOverlay: Boolean = false,
    metadataStyle: TextStyle = MaterialTheme.groundTypography.labelSm,
) {
    // Blank time text is treated the same as missing.
    val timeAgo = story.timeAgoText?.takeIf { it.isNotBlank() }
    val sourceCount = story.sourceCount
    // The source count is both the plural quantity and the format argument. For example, 1 selects
    // the singular form and 12 the plural form showing 12.
    val sources = sourceCount?.let {
        pluralStringResource(Res.plurals.sources, it, it)
    }
    val density = LocalDensity.current
    // The lineHeight is converted with the current density, so the row matches exactly one text
    // line. The metadata texts measure unbounded and are centered within it.
    val footerHeight = with(density) { metadataStyle.lineHeight.toDp() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(footerHeight),
        horizontalArrangement = Arrangement.spacedBy(12f.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val metadataColor = if (isOverlay) {
            MaterialTheme.groundColors.typography_labels_label_tertiary_overlay
        } else {
            MaterialTheme.groundColors.typography_labels_label_tertiary_normal
        }
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(12f.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dot separator appears only when both pieces exist. Both gives "time • sources";
            // only one gives that piece alone; neither leaves the group empty.
            if (timeAgo != null) {
                StoryFooterMetadataV1Compose(
                    text = timeAgo,
                    color = metadataColor,
                    style = metadataStyle,
                )
                if (sources != null) {
                    StoryFooterMetadataV1Compose(
                        text = "•",
                        color = metadataColor,
                        style = metadataStyle,
                    )
                }
            }
            if (sources != null) {
                StoryFooterMetadataV1Compose(
                    text = sources,
                    color = metadataColor,
                    style = metadataStyle,
                    modifier = Modifier.weight(1f, fill = false),
                )
            }
        }
        // The menu button is emitted only when a callback is supplied, and it passes the same
        // story back. Its click label reuses the description string.
        onMenuClick?.let { menuClick ->
            val menuDescription = stringResource(Res.string.story_menu_image)
            Image(
                painter = painterResource(Res.drawable.ic_m_utility_more_android_v1),
                contentDescription = menuDescription,
                modifier = Modifier
                    .requiredSize(FeedCardV1Dimensions.menuSize)
                    .clickable(
                        onClickLabel = stringResource(Res.string.story_menu_image),
                        role = Role.Button,
                        onClick = { menuClick(story) },
                    ),
                colorFilter = if (isOverlay) {
                    ColorFilter.tint(MaterialTheme.groundColors.typography_labels_label_tertiary_overlay)
                } else {
                    ColorFilter.tint(MaterialTheme.groundColors.typography_labels_label_tertiary_normal)
                },
            )
        }
    }
}

@Composable
private fun StoryFooterMetadataV1Compose(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    // Single-line ellipsized text. Measuring it with unbounded height keeps it from being cut by
    // the fixed footer height.
    Text(
        text = text,
        modifier = modifier.wrapContentHeight(unbounded = true),
        style = style,
        color = color,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Skips values of zero or below because RowScope.weight requires a positive weight. A skipped
 * segment emits no child, so it adds no gap in the bar either.
 */
@Composable
private fun RowScope.BiasSegmentV1(
    weight: Float,
    color: Color,
    modifier: Modifier = Modifier,
) {
    if (weight > 0f) {
        Box(
            modifier = modifier
                .weight(weight)
                .fillMaxHeight()
                .background(color),
        )
    }
}
