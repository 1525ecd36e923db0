/*
 * Draws a top app bar that, when expanded, shows either an uppercased title or a tinted title
 * image, optionally followed by today's local date, and can show the plain title when collapsed.
 * The expanded height is recomputed on every composition. The title container reports its width
 * into remembered state, and that width bounds text measurements made at the current font scale
 * and again at font scale 1. The pixel difference is added to baseExpandedHeight so that user font
 * scaling does not clip the text. On the first composition the width is still 0, so nothing is
 * added until the first size report causes a recomposition.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.utils.capitalizeFirstChar
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.groundv1_vector_edition
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/** Medium top app bar showing a title (or title image) and, optionally, the current date. */
@OptIn(ExperimentalTime::class)
@Composable
public fun TobBarV1Compose(
    title: String,
    topBarTitleIcon: DrawableResource? = null,
    scrollBehavior: TopAppBarScrollBehavior,
    actionContent: @Composable RowScope.() -> Unit = {},
    showDateDescription: Boolean = true,
    collapsedHeight: Dp = 64.dp,
    baseExpandedHeight: Dp = if (showDateDescription) 96.dp else 64.dp,
    showCollapsedSectionTitle: Boolean = true,
    legacyDateSpacing: Boolean = false,
) {
    // The title is drawn and measured with this same style, so a change here changes both the
    // rendered title and the extra height computed for it.
    val titleTextStyle =
        MaterialTheme.groundTypography.pageTitlePrimary.copy(
            letterSpacing = 0.02.em,
        )
    // Passes legacyDateSpacing to withoutFontPadding; the resulting style serves both the
    // displayed date and its measurement below.
    val dateTextStyle =
        MaterialTheme.groundTypography.bodyNormalBold.withoutFontPadding(
            enabled = legacyDateSpacing,
        )
    // Read from the system clock in the device's default time zone on each recomposition, so the
    // date only updates when the bar recomposes.
    val currentDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    // Enum names are uppercase, so MONDAY becomes monday before capitalizeFirstChar is applied;
    // the month on the next line is handled the same way.
    val dayOfWeek = currentDate.dayOfWeek.name.lowercase().capitalizeFirstChar()
    val month = currentDate.month.name.lowercase().capitalizeFirstChar()
    // Day of week, a comma, the month, then the day-of-month number.
    val editionDescription = "$dayOfWeek, $month ${currentDate.day}"
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Pixel width of the title container, written by onSizeChanged in titleContent; 0 means no
    // layout has happened yet, and measurement is skipped until then.
    var topBarTitleContainerWidth by remember { mutableIntStateOf(0) }
    // Without a date, the extra height is the title line height converted to dp at the current
    // font scale minus the same value read as plain dp. For example, a 32 sp line height at font
    // scale 1.5 gives about 48 dp, so about 16 dp is added; at scale 1 or below, coercion keeps it
    // at 0.
    val maxExpandedHeight =
        if (showDateDescription) {
            val extraExpandedHeight =
                if (topBarTitleContainerWidth > 0) {
                    // Only the width is bounded, so a long date or title wraps inside the
                    // container and a wrapped line counts toward the measured height.
                    val constraints =
                        Constraints(
                            maxWidth = topBarTitleContainerWidth,
                        )
                    // Keeps the same pixel density but pins fontScale to 1, which gives the height
                    // the text would have without user font scaling.
                    val nonScaledDensity =
                        Density(
                            density = density.density,
                            fontScale = 1f,
                        )
                    // Subtracting the unscaled height from this scaled one leaves only the growth
                    // caused by font scaling. For example, 20 px unscaled and 26 px scaled adds 6
                    // px.
                    val dateDescriptionHeight = textMeasurer.measure(editionDescription, dateTextStyle, constraints = constraints).size.height
                    val dateDescriptionHeightNoScaling = textMeasurer.measure(editionDescription, dateTextStyle, constraints = constraints, density = nonScaledDensity).size.height
                    // An image title adds nothing because the image has a fixed dp size that does
                    // not follow font scale.
                    val topBarTitleHeight =
                        if (topBarTitleIcon == null) {
                            // Uppercased to match the Text that is actually drawn, since case
                            // changes glyph widths and therefore wrapping.
                            val uppercaseTitle = title.uppercase()
                            textMeasurer.measure(uppercaseTitle, titleTextStyle, constraints = constraints).size.height -
                                textMeasurer.measure(uppercaseTitle, titleTextStyle, constraints = constraints, density = nonScaledDensity).size.height
                        } else {
                            0
                        }

                    // Add extra height for user-accessibility settings (font scaling)
                    with(density) {
                        (dateDescriptionHeight - dateDescriptionHeightNoScaling + topBarTitleHeight).coerceAtLeast(minimumValue = 0).toDp()
                    }
                } else {
                    // The container width is not known yet, so no measurement can be made and only
                    // the base height is used.
                    0.dp
                }
            // For example, a 96 dp base plus 8 dp of scaling growth gives a 104 dp expanded
            // height.
            baseExpandedHeight + extraExpandedHeight
        } else {
            // Let scale the baseExpandedHeight a bit in case we have some user-accessibility settings (font scaling)
            baseExpandedHeight + with(density) { titleTextStyle.lineHeight.toDp() }.minus(titleTextStyle.lineHeight.value.dp).coerceAtLeast(minimumValue = 0.dp)
        }
    Box {
        // The computed height is passed as expandedHeight. The title is centred only when no date
        // is shown. Both container colors are the background, so no color change is requested when
        // the bar is scrolled.
        GroundMediumTopAppBar(
            titleContent = {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .onSizeChanged { topBarTitleContainerWidth = it.width },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Its parent Box fills the title slot and feeds its width back through
                    // onSizeChanged; that width drives the measurement above, which uses the same
                    // wrapping width.
                    Column(
                        modifier =
                            Modifier
                                .padding(top = 0.dp)
                                .align(Alignment.TopStart)
                                .wrapContentWidth(),
                        verticalArrangement = Arrangement.spacedBy(space = 0.dp, alignment = Alignment.CenterVertically),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // An image replaces the text title when a drawable is supplied, and
                            // the title string becomes its content description.
                            if (topBarTitleIcon != null) {
                                // It is tinted with the label color and sized at a fixed 106 by 36
                                // dp with 12 dp top and 16 dp bottom padding.
                                Image(
                                    painter = painterResource(topBarTitleIcon),
                                    contentDescription = title,
                                    modifier =
                                        Modifier
                                            .padding(
                                                top = 12.dp,
                                                bottom = 16.dp,
                                            ).size(
                                                width = 106.dp,
                                                height = 36.dp,
                                            ),
                                    colorFilter =
                                        ColorFilter.tint(
                                            MaterialTheme.groundColors.typography_labels_label_primary_normal,
                                        ),
                                )
                            } else {
                                // With a date, the title may wrap to any number of lines and is
                                // clipped; without a date, it is one ellipsized line. Wrapping
                                // here matches the maxWidth-only constraint used in measurement.
                                Text(
                                    text = title.uppercase(),
                                    color = MaterialTheme.groundColors.typography_titles_titles_normal,
                                    overflow = if (showDateDescription) TextOverflow.Clip else TextOverflow.Ellipsis,
                                    maxLines = if (showDateDescription) Int.MAX_VALUE else 1,
                                    style = titleTextStyle,
                                )
                            }
                        }
                        // The 4 dp gap and the date's unscaled height are not measured above; only
                        // their growth under font scaling is added to baseExpandedHeight.
                        if (showDateDescription) {
                            Spacer(modifier = Modifier.size(4.dp))
                            Text(
                                text = editionDescription,
                                color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                                style = dateTextStyle,
                            )
                        }
                    }
                }
            },
            collapsedContent = {
                if (showCollapsedSectionTitle) {
                    // The collapsed title keeps the original case, uses the smaller section style,
                    // and follows the same overflow rules keyed on showDateDescription.
                    Text(
                        text = title,
                        color = MaterialTheme.groundColors.typography_titles_titles_normal,
                        overflow = if (showDateDescription) TextOverflow.Clip else TextOverflow.Ellipsis,
                        maxLines = if (showDateDescription) Int.MAX_VALUE else 1,
                        style = MaterialTheme.groundTypography.sectionTitleSm,
                    )
                }
            },
            modifier = Modifier,
            actionContent = actionContent,
            collapsedHeight = collapsedHeight,
            expandedHeight = maxExpandedHeight,
            colors =
                TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    scrolledContainerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground,
                    actionIconContentColor = MaterialTheme.colorScheme.primaryContainer,
                ),
            scrollBehavior = scrollBehavior,
            centeredTitle = !showDateDescription,
            titleMinHeight = 64.dp,
        )
    }
}

/**
 * Uses the defaults: date shown, 96 dp base height, and an uppercase text title.
 */
@Preview(name = "TopBarV1ComposePreview")
@Composable
public fun TobBarV1ComposePreview() {
    GroundKmpAppTheme {
        TobBarV1Compose(
            title = "Notifications",
            scrollBehavior = GroundMediumTopAppBarDefaults.centeredTopBarScrollBehavior(),
            actionContent = {},
        )
    }
}

/**
 * Shows the image title path with the date below it, so only the date's font-scaling growth is
 * added.
 */
@Preview(name = "TopBarV1ComposeWithImagePreview")
@Composable
public fun TobBarV1ComposeWithImagePreview() {
    GroundKmpAppTheme {
        TobBarV1Compose(
            title = "The Edition",
            topBarTitleIcon = Res.drawable.groundv1_vector_edition,
            scrollBehavior = GroundMediumTopAppBarDefaults.centeredTopBarScrollBehavior(),
        )
    }
}

/**
 * It passes 64 dp explicitly, though with showDateDescription false the default base height is
 * already 64 dp.
 */
@Preview(name = "TopBarV1ComposeWithoutDatePreview")
@Composable
public fun TobBarV1ComposeWithoutDatePreview() {
    GroundKmpAppTheme {
        TobBarV1Compose(
            title = "Latest",
            scrollBehavior = GroundMediumTopAppBarDefaults.centeredTopBarScrollBehavior(),
            showDateDescription = false,
            baseExpandedHeight = 64.dp,
            collapsedHeight = 64.dp,
        )
    }
}
