/*
 * Renders a coverage-analysis summary: a grid of tappable cards, followed by a row with a
 * methodology link and a full-analysis button. Each card shows a title, a status line and a visual
 * picked from its visual variant (source logos, bias bars or a donut), or a lock tile when a tier
 * is required. Clicks are only passed out, through onCardClick with a target and through
 * onMethodologyClick. Two public helpers turn raw values into donut sweep angles and bar heights,
 * and the composables remember their results keyed on the value list. One private layout object
 * holds the shared sizes and shapes.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.md_theme_owner_telecom_color
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.compose.feedcards.analysisLabel
import com.rennomex.multiplatform.ui.design.GroundDefaultLightColor
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisDonutType
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryCardUi
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryTarget
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryUi
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryVisualUi
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_title
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow_forward
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_locked_v1
import obdebex.ground_multiplatform.generated.resources.settings_methodology
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.collections.immutable.PersistentList
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Entry point. It stacks the card grid above the action row. The full-analysis button reuses
 * onCardClick with the FULL_ANALYSIS target, so callers handle every navigation target in one
 * callback. imageLoader may be null, and in that case the source-logo visual falls back to the
 * singleton loader.
 */
@Composable
fun CoverageAnalysisSummaryV1(
    summary: CoverageAnalysisSummaryUi,
    onCardClick: (CoverageAnalysisSummaryTarget) -> Unit,
    onMethodologyClick: () -> Unit,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(CoverageAnalysisSummaryLayout.columnSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // The grid reads only summary.cards. Any other data in summary is not used by this
        // composable.
        CoverageAnalysisSummaryGrid(
            cards = summary.cards,
            imageLoader = imageLoader,
            onCardClick = onCardClick,
        )
        CoverageAnalysisActions(
            onFullAnalysisClick = { onCardClick(CoverageAnalysisSummaryTarget.FULL_ANALYSIS) },
            onMethodologyClick = onMethodologyClick,
        )
    }
}

/**
 * Lays out exactly two rows of two slots, filled from the list in order (indexes 0–3). Cards
 * beyond the fourth are never shown. Missing cards leave an empty slot, so a list of three puts
 * the third card alone at the left of the second row.
 */
@Composable
private fun CoverageAnalysisSummaryGrid(
    cards: PersistentList<CoverageAnalysisSummaryCardUi>,
    imageLoader: ImageLoader?,
    onCardClick: (CoverageAnalysisSummaryTarget) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(CoverageAnalysisSummaryLayout.gridSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // The row count is fixed at two rather than derived from cards.size, so an empty list
        // still produces two rows of spacers at full card height.
        repeat(2) { row ->
            val left = cards.getOrNull(row * 2)
            val right = cards.getOrNull(row * 2 + 1)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(CoverageAnalysisSummaryLayout.gridSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                if (left != null) {
                    CoverageAnalysisSummaryCard(
                        card = left,
                        imageLoader = imageLoader,
                        onClick = { onCardClick(left.target) },
                        modifier = Modifier.weight(1f),
                    )
                } else {
                    // The spacer keeps the same weight and height as a card. A lone card then
                    // stays at half width, and the row keeps its height instead of collapsing.
                    Spacer(modifier = Modifier.weight(1f).height(CoverageAnalysisSummaryLayout.cardHeight))
                }
                if (right != null) {
                    CoverageAnalysisSummaryCard(
                        card = right,
                        imageLoader = imageLoader,
                        onClick = { onCardClick(right.target) },
                        modifier = Modifier.weight(1f),
                    )
                } else {
                    Spacer(modifier = Modifier.weight(1f).height(CoverageAnalysisSummaryLayout.cardHeight))
                }
            }
        }
    }
}

/**
 * Draws one card at fixed height: a text column on the left and a 40dp visual on the right. The
 * whole card is one button, and its children are merged for accessibility. A non-null requiredTier
 * takes precedence everywhere: it swaps the status text for the upgrade label and the visual for
 * the lock tile, whatever the target or visual is.
 */
@Composable
private fun CoverageAnalysisSummaryCard(
    card: CoverageAnalysisSummaryCardUi,
    imageLoader: ImageLoader?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val groundColors = getGroundColors(MaterialTheme)
    // Modifier order matters here. Clipping before background and clickable keeps the fill and the
    // ripple inside the rounded shape. Padding comes last, so the click area covers the whole
    // card.
    Row(
        modifier =
            modifier
                .height(CoverageAnalysisSummaryLayout.cardHeight)
                .clip(CoverageAnalysisSummaryLayout.cardShape)
                .background(groundColors.backgrounds_page_consecutive_bg_secondary)
                .clickable(role = Role.Button, onClick = onClick)
                .semantics(mergeDescendants = true) {}
                .padding(CoverageAnalysisSummaryLayout.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(CoverageAnalysisSummaryLayout.cardRowSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // SpaceBetween pins the title to the top and the status line to the bottom of the 40dp
        // content height, which is the 64dp card height minus 12dp of padding on each side.
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = card.title,
                color = groundColors.typography_labels_label_tertiary_normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = withoutFontPadding(getGroundTypography(MaterialTheme).labelSm),
            )
            // The status line is chosen in this order: locked shows the upgrade label, then the
            // COVERAGE target shows its caption with a dotted underline, and otherwise the card
            // shows the badge label or the plain caption.
            if (card.requiredTier != null) {
                Text(
                    text = stringResource(Res.string.upgrade),
                    color = groundColors.typography_labels_label_primary_normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = withoutFontPadding(getGroundTypography(MaterialTheme).labelSm),
                )
            } else if (card.target == CoverageAnalysisSummaryTarget.COVERAGE) {
                CoverageAnalysisDottedUnderlineText(
                    text = card.caption,
                    style = withoutFontPadding(getGroundTypography(MaterialTheme).labelSm),
                    color = groundColors.typography_labels_label_primary_normal,
                    underlineColor = groundColors.typography_normal_text_normal_medium,
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                // When coverageBadge is present, its resource label replaces the caption and uses
                // the badge typography. Otherwise the caption is shown in the label style.
                val badgeText = card.coverageBadge?.let { stringResource(it.analysisLabel) } ?: card.caption
                val style =
                    if (card.coverageBadge != null) {
                        withoutFontPadding(getGroundTypography(MaterialTheme).storyCoverageBadge)
                    } else {
                        withoutFontPadding(getGroundTypography(MaterialTheme).labelSm)
                    }
                Text(
                    text = badgeText,
                    color = groundColors.typography_labels_label_primary_normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style,
                )
            }
        }
        // Locked cards never render their own visual data. Only the lock tile is drawn.
        if (card.requiredTier != null) {
            CoverageAnalysisLockedVisual()
        } else {
            CoverageAnalysisSummaryVisual(
                visual = card.visual,
                imageLoader = imageLoader,
            )
        }
    }
}

/**
 * The when has no else branch and covers three variants, so adding a visual type requires a branch
 * here.
 */
@Composable
private fun CoverageAnalysisSummaryVisual(
    visual: CoverageAnalysisSummaryVisualUi,
    imageLoader: ImageLoader?,
) {
    when (visual) {
        is CoverageAnalysisSummaryVisualUi.Sources ->
            CoverageAnalysisSourceLogos(
                iconUrls = visual.iconUrls,
                imageLoader = imageLoader,
            )

        is CoverageAnalysisSummaryVisualUi.BiasBars ->
            CoverageAnalysisBiasBars(values = visual.values)

        is CoverageAnalysisSummaryVisualUi.Donut ->
            CoverageAnalysisDonut(
                values = visual.values,
                type = visual.type,
            )
    }
}

/**
 * Builds the lock tile from the fixed light palette rather than the theme's colors. Its size is
 * 41dp, set as a required size, which overrides incoming constraints.
 */
@Composable
private fun CoverageAnalysisLockedVisual() {
    val groundColors = GroundDefaultLightColor
    Box(
        modifier =
            Modifier
                .requiredSize(CoverageAnalysisSummaryLayout.lockedVisualSize)
                .clip(CoverageAnalysisSummaryLayout.smallCornerShape)
                .background(groundColors.backgrounds_cards_card_locked_bg),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(Res.drawable.ic_m_utility_locked_v1),
            contentDescription = null,
            modifier = Modifier.size(CoverageAnalysisSummaryLayout.lockIconSize),
            tint = groundColors.typography_normal_text_normal_max,
        )
    }
}

/**
 * Draws a 2×2 grid of circular logo slots inside the 40dp visual. All four circles are always
 * drawn with background and border, and only slots with a URL at that index load an image. URLs
 * past the fourth are ignored.
 */
@Composable
private fun CoverageAnalysisSourceLogos(
    iconUrls: PersistentList<String>,
    imageLoader: ImageLoader?,
) {
    val context = LocalContext.current
    // A passed loader wins. Otherwise the app-wide singleton for this context is used.
    val resolvedImageLoader = imageLoader ?: SingletonImageLoader.get(context)
    Column(
        modifier = Modifier.size(CoverageAnalysisSummaryLayout.visualSize),
        verticalArrangement = Arrangement.spacedBy(CoverageAnalysisSummaryLayout.logoSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // With 1dp spacing, each circle is about (40 − 1) / 2 = 19.5dp on a side. The weights
        // split the height and width evenly.
        repeat(2) { row ->
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(CoverageAnalysisSummaryLayout.logoSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                repeat(2) { column ->
                    val index = row * 2 + column
                    val iconUrl = iconUrls.getOrNull(index)
                    Box(
                        modifier =
                            Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .clip(CircleShape)
                                .background(getGroundColors(MaterialTheme).backgrounds_cards_card_normal_bg_action)
                                .border(
                                    width = 1.dp,
                                    color = getGroundColors(MaterialTheme).strokes_tranlucent_stroke_translucent_min,
                                    shape = CircleShape,
                                ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        if (iconUrl != null) {
                            // The request is rebuilt only when the context or the URL changes, so
                            // recomposition does not create a new request object each time.
                            val request =
                                remember(context, iconUrl) {
                                    ImageRequest.Builder(context)
                                        .data(iconUrl)
                                        .build()
                                }
                            AsyncImage(
                                model = request,
                                contentDescription = null,
                                imageLoader = resolvedImageLoader,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Converts values into donut sweep angles in degrees; non-finite or non-positive values count as zero. */
fun coverageAnalysisDonutSweeps(values: List<Double>): List<Float> {
    // Each input keeps its position, so the sweep for index i always matches color i in the donut.
    // Example: [2, −1, NaN, 6] becomes [2, 0, 0, 6].
    val sanitized =
        values.map { value ->
            if (!value.isFinite() || value <= 0.0) 0.0 else value
        }
    // Continuing the example, the total is 8, so the sweeps come out as 2/8 × 360 = 90 and 6/8 ×
    // 360 = 270, giving [90, 0, 0, 270].
    val total = sanitized.sum()
    return if (total > 0.0) {
        sanitized.map { value -> (value / total * 360.0).toFloat() }
    } else {
        // An all-zero, all-invalid or empty input yields zeros of the same length, and an empty
        // input yields an empty list. The donut treats either result as empty.
        List(values.size) { 0f }
    }
}

/**
 * Draws a ring of colored arcs, one per value, with the color picked by index from the palette for
 * the donut type. The ownership palette has eight colors and the factuality palette has five.
 * Indexes past the palette fall back to the empty-track color.
 */
@Composable
private fun CoverageAnalysisDonut(
    values: PersistentList<Double>,
    type: CoverageAnalysisDonutType,
) {
    // The sweeps are recomputed only when the value list changes, not on every recomposition.
    val sweeps = remember(values) { coverageAnalysisDonutSweeps(values = values) }
    val groundColors = getGroundColors(MaterialTheme)
    val segmentColors =
        when (type) {
            CoverageAnalysisDonutType.OWNERSHIP ->
                listOf(
                    groundColors.analysis_independence_corporation,
                    groundColors.analysis_independence_government,
                    groundColors.analysis_independence_independent,
                    groundColors.analysis_independence_individual,
                    groundColors.analysis_independence_media_conglomerate,
                    groundColors.analysis_independence_private_equity,
                    md_theme_owner_telecom_color,
                    groundColors.analysis_independence_other,
                )

            CoverageAnalysisDonutType.FACTUALITY ->
                listOf(
                    groundColors.analysis_factuality_factuality_very_high,
                    groundColors.analysis_factuality_factuality_high,
                    groundColors.analysis_factuality_factuality_mixed,
                    groundColors.analysis_factuality_factuality_low,
                    groundColors.analysis_factuality_factuality_very_low,
                )
        }
    val emptyTrackColor = groundColors.strokes_opaque_stroke_min
    Canvas(modifier = Modifier.size(CoverageAnalysisSummaryLayout.visualSize)) {
        val strokeWidthPx = CoverageAnalysisSummaryLayout.strokeWidth.toPx()
        // Subtracting the stroke keeps the whole stroke inside the canvas. On 40dp with an 8dp
        // stroke, the diameter is 32dp and topLeft is 4dp. The arc's centerline then sits at
        // radius 16dp, and its outer edge sits at 20dp, the canvas edge.
        val diameter = size.minDimension - strokeWidthPx
        val topLeft = Offset(
            x = (size.width - diameter) / 2f,
            y = (size.height - diameter) / 2f,
        )
        val arcSize = Size(diameter, diameter)
        val stroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Butt)
        // If any sweep is positive the segments are drawn; otherwise the single full track ring is
        // drawn instead.
        if (sweeps.any { sweep -> sweep > 0f }) {
            // −90 degrees is the top of the circle. Each segment follows the previous one
            // clockwise.
            var startAngle = -90f
            sweeps.forEachIndexed { index, sweep ->
                if (sweep > 0f) {
                    // Up to one degree of each segment is left undrawn as a gap, split across both ends.
                    val segmentSweep = sweep.coerceAtMost(1f)
                    val gapSweep = (sweep - segmentSweep).coerceAtLeast(0f)
                    if (gapSweep > 0f) {
                        drawArc(
                            color = segmentColors.getOrElse(index) { emptyTrackColor },
                            startAngle = startAngle + (segmentSweep / 2f),
                            sweepAngle = gapSweep,
                            useCenter = false,
                            topLeft = topLeft,
                            size = arcSize,
                            style = stroke,
                        )
                    }
                }
                // The angle advances by the full sweep, including zero sweeps, so every later
                // segment stays at its true position.
                startAngle += sweep
            }
        } else {
            // Empty / invalid input: a single empty-colored full stroke ring.
            drawArc(
                color = emptyTrackColor,
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = stroke,
            )
        }
    }
}

/** Scales values relative to the largest positive one into 0..1; non-finite or non-positive values count as zero. */
fun normalizeCoverageAnalysisBars(values: List<Double>): List<Float> {
    // Example: [2, 4, NaN] clamps to [2, 4, 0]. An empty list gives a null maximum.
    val clamped = values.map { value -> if (value.isFinite() && value > 0.0) value else 0.0 }
    val maxValue = clamped.maxOrNull()
    return if (maxValue != null && maxValue > 0.0) {
        // Continuing the example, dividing by the maximum 4 gives [0.5, 1, 0]. The coerceIn only
        // guards against float rounding, since no clamped value exceeds the maximum.
        clamped.map { value -> (value / maxValue).toFloat().coerceIn(0f, 1f) }
    } else {
        // If there is no positive value, every bar gets height zero, and an empty input yields no
        // bars.
        List(values.size) { 0f }
    }
}

/**
 * Draws one bottom-aligned pill per value, with the fraction used as the bar's height share of the
 * 40dp visual. Colors run by index through a seven-step scale from full left to full right, with a
 * neutral middle. A bar past the seventh is transparent, so it takes up width but cannot be seen.
 */
@Composable
private fun CoverageAnalysisBiasBars(values: PersistentList<Double>) {
    val displayValues = remember(values) { normalizeCoverageAnalysisBars(values = values) }
    val groundColors = getGroundColors(MaterialTheme)
    val fillGradient =
        listOf(
            groundColors.analysis_bias_bias_left,
            groundColors.analysis_bias_bias_left_a66,
            groundColors.analysis_bias_bias_left_a33,
            groundColors.fills_normal_fill_normal_min_action,
            groundColors.analysis_bias_bias_right_a33,
            groundColors.analysis_bias_bias_right_a66,
            groundColors.analysis_bias_bias_right,
        )
    Row(
        modifier = Modifier.size(CoverageAnalysisSummaryLayout.visualSize),
        horizontalArrangement = Arrangement.spacedBy(CoverageAnalysisSummaryLayout.logoSpacing),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The bars share the width equally, so the bar width depends on how many values there are.
        // A value of 0 gives a zero-height bar that still reserves its slot.
        displayValues.forEachIndexed { index, value ->
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(value)
                        .clip(CoverageAnalysisSummaryLayout.pillShape)
                        .background(fillGradient.getOrElse(index) { Color.Transparent }),
            )
        }
    }
}

/**
 * Builds the action row. The methodology link takes all remaining width, and the full-analysis
 * button keeps its natural width at the end.
 */
@Composable
private fun CoverageAnalysisActions(
    onFullAnalysisClick: () -> Unit,
    onMethodologyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val groundColors = getGroundColors(MaterialTheme)
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 48dp box is the touch target for the methodology link. The underlined text inside it
        // is smaller.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(48.dp)
                    .clickable(
                        role = Role.Button,
                        onClick = onMethodologyClick,
                    ),
            contentAlignment = Alignment.CenterStart,
        ) {
            CoverageAnalysisDottedUnderlineText(
                text = stringResource(Res.string.settings_methodology),
                style = withoutFontPadding(getGroundTypography(MaterialTheme).bodyCaptionBold),
                color = groundColors.typography_labels_label_tertiary_normal,
                underlineColor = groundColors.typography_labels_label_tertiary_normal,
            )
        }
        // The outer 48dp box is the clickable target, and the inner 28dp pill is only the visible
        // part. The shared clip keeps the ripple rounded.
        Box(
            modifier =
                Modifier
                    .height(48.dp)
                    .clip(CoverageAnalysisSummaryLayout.pillShape)
                    .clickable(
                        role = Role.Button,
                        onClick = onFullAnalysisClick,
                    )
                    .semantics(mergeDescendants = true) {},
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier =
                    Modifier
                        .height(28.dp)
                        .clip(CoverageAnalysisSummaryLayout.pillShape)
                        .background(groundColors.fills_normal_fill_normal_max)
                        .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(Res.string.coverage_v1_title),
                    color = groundColors.typography_labels_label_primary_invert,
                    maxLines = 1,
                    style = withoutFontPadding(getGroundTypography(MaterialTheme).labelSm),
                )
                Icon(
                    painter = painterResource(Res.drawable.ic_m_arrow_forward),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = groundColors.typography_labels_label_primary_invert,
                )
            }
        }
    }
}

/**
 * Draws single-line text with a dotted line under it. The line's position comes from the text
 * layout, which is only known after the first layout pass.
 */
@Composable
private fun CoverageAnalysisDottedUnderlineText(
    text: String,
    style: TextStyle,
    color: Color,
    underlineColor: Color,
    modifier: Modifier = Modifier,
) {
    // This state holds the last layout result. Setting it from onTextLayout invalidates the
    // drawBehind block, so the underline appears once the layout is known.
    var textLayout: TextLayoutResult? by remember { mutableStateOf(null) }
    Text(
        text = text,
        modifier = modifier.drawBehind {
            // On the first frame no layout exists yet, so nothing is drawn.
            val layout = textLayout ?: return@drawBehind
            val strokePx = 1.dp.toPx()
            // The line sits one stroke width above the bottom of the first line. It spans from
            // that line's left edge to its right edge, so it follows the text's width rather than
            // the modifier's width.
            val y = layout.getLineBottom(0) - strokePx
            drawLine(
                color = underlineColor,
                start = Offset(layout.getLineLeft(0), y),
                end = Offset(layout.getLineRight(0), y),
                strokeWidth = strokePx,
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(strokePx, 2.dp.toPx())),
            )
        },
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        onTextLayout = { textLayout = it },
        style = style,
    )
}

/**
 * These are the shared dimensions. The 64dp card height minus the 12dp padding on each side leaves
 * 40dp, which matches visualSize.
 */
private object CoverageAnalysisSummaryLayout {
    val cardShape = RoundedCornerShape(8.dp)
    /**
     * A 1000dp radius rounds the ends fully for any height below 2000dp, which makes this a pill
     * shape.
     */
    val pillShape = RoundedCornerShape(1000.dp)

    val cardHeight = 64.dp

    val visualSize = 40.dp

    val lockedVisualSize = 41.dp
    val lockIconSize = 24.dp
    val smallCornerShape = RoundedCornerShape(4.dp)
    val cardPadding = 12.dp
    val cardRowSpacing = 12.dp

    val gridSpacing = 8.dp

    val columnSpacing = 14.dp
    val logoSpacing = 1.dp

    /**
     * This is the donut's ring thickness. It also shrinks the arc diameter, as described in the
     * donut drawing.
     */
    val strokeWidth = 8.dp
}
