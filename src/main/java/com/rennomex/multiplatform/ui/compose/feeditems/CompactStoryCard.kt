/*
 * Renders one story as a compact feed card. The public composable reads the theme, color
 * preferences, app preferences and feature flags from the optional environment, works out whether
 * the story counts as viewed, and picks the three bias bar colors. It hands all of these to a
 * private layout composable, which draws a label and location header, the title, an optional
 * three-part bias bar, and a footer with source count, date and an optional menu button. Card taps
 * go through onStoryClicked, which packs the story into StoryClickParameters; menu taps go through
 * onMenuClicked. A null story callback makes card taps do nothing, and a null menu callback hides
 * the menu icon.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BiasPercentage
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.domain.extensions.getSimplifiedPercentage
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.extensions.getBackgroundColorResource
import com.rennomex.multiplatform.ui.extensions.getMindPercent
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.sources
import obdebex.ground_multiplatform.generated.resources.story_menu_image

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Computes per-story display state (the viewed flag, bias percentages and bar colors) and passes
 * it to StoryContainer. A null environment falls back to the hard-coded default colors and treats
 * the hide-read setting as off.
 */
@Composable
@Suppress("LongParameterList")
fun CompactStoryCard(
    story: Story,
    position: Int,
    environment: MultiplatformEnvironment?,
    onStoryClick: ((parameter: StoryClickParameters) -> Unit)?,
    onMenuClick: ((Story) -> Unit)?,
    eventId: String,
    screenName: String,
) {
    val isDarkTheme = isSystemInDarkTheme()

    // Fixed value passed down as the type of every click event built by onStoryClicked.
    val zoneType = "EvRoom"

    val colorPreferences = environment?.colorPreferences

    // True only when app preferences exist, the hide-read setting is on, and the "filterViewed"
    // feature reports enabled; the == true check makes a null appFeatures count as disabled. Keyed
    // on story, so it is derived again whenever a different story is shown.
    val showViewedArticles by remember(story) {
        derivedStateOf {
            if (environment != null &&
                environment.appPreferences != null)
            {
                (environment.appPreferences.isHideReadStoriesEnabled() && ((environment.appFeatures?.isFeatureEnabled("filterViewed") == true)))
            } else false
        }
    }

    // Cached per story; StoryContainer uses it both to decide whether the bias bar appears and to
    // size its segments.
    val simplifiedPercentage = remember (story) {
        story.getSimplifiedPercentage()
    }

    // Passes the hide-read result into isViewed, so the viewed styling depends on those
    // preferences as well as on the story.
    val viewed by remember(story) {
        derivedStateOf {
            story.isViewed(showViewedArticles)
        }
    }

    // Each bar color gets the viewed flag, the preference color (or a hex default when preferences
    // are missing) and a theme-dependent hex string. It is cached per viewed and theme pair, so it
    // is recomputed only when one of those two changes.
    val leftBarColor = remember(viewed, isDarkTheme) {
        biasBarColor(
            viewed,
            colorPreferences?.getLeftColor() ?: "#204986",
            if (isDarkTheme) "#999795" else "#F7F7F7"
        )
    }

    val rightBarColor = remember(viewed, isDarkTheme) {
        biasBarColor(
            viewed,
            colorPreferences?.getRightColor() ?: "#802727",
            if (isDarkTheme) "#1A1A19" else "#666462"
        )
    }
    val centerColor = remember(viewed, isDarkTheme) {
        biasBarColor(
            viewed,
            colorPreferences?.getCenterColor(isDarkTheme)
                ?: "#E6E6E5",
            if (isDarkTheme) "#666462" else "#999795"
        )
    }

    // Arguments are positional and several share the String type, so their order must match
    // StoryContainer's parameter list exactly.
    StoryContainer(
        position,
        story,
        onStoryClick,
        zoneType,
        eventId,
        screenName,
        onMenuClick,
        viewed,
        simplifiedPercentage,
        leftBarColor,
        rightBarColor,
        centerColor
    )
}

/**
 * Stateless layout. Every value it shows or colors with is computed by the caller, so it
 * recomposes only from its inputs.
 */
@Composable
private fun StoryContainer(
    position: Int,
    story: Story,
    onStoryClick: ((parameter: StoryClickParameters) -> Unit)?,
    zoneType: String,
    eventId: String,
    screenName: String,
    onMenuClick: ((Story) -> Unit)?,
    viewed: Boolean,
    simplifiedPercentage: BiasPercentage,
    leftBarColor: String,
    rightBarColor: String,
    centerColor: String
) {
    // Modifier order matters here. The first padding is an outer margin that lies outside both the
    // click area and the rounded background, while the last padding insets the content inside the
    // background. The first card (position 0) gets 16dp of top margin instead of 8dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = if (position == 0) 16.dp else 8.dp,
                end = 16.dp,
                bottom = 8.dp
            )
            .clickable { onStoryClicked(story, onStoryClick, zoneType, eventId, screenName) }
            .background(
                MaterialTheme.colorScheme.primaryContainer,
                RoundedCornerShape(size = 12.dp)
            )
            .padding(
                start = 12.dp,
                top = 8.dp,
                end = 12.dp,
                bottom = 18.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Throughout the card, viewed stories use onSurfaceVariant and unviewed ones use
            // onSurface for text and icon tints.
            Text(
                text = story.cardLabel,
                style = TextStyle(
                    color = if (viewed)
                        MaterialTheme.colorScheme.onSurfaceVariant
                    else
                        MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                )
            )
            // weight(1f) gives the location all the width left after the label, and
            // wrapContentWidth(End) pins it to the right edge. A long location is cut to one
            // ellipsized line instead of pushing the label.
            Text(
                text = story.location.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth(Alignment.End),
                color = if (viewed)
                    MaterialTheme.colorScheme.onSurfaceVariant
                else
                    MaterialTheme.colorScheme.onSurface,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // weight(1f) lets the title column take the full row width minus its 14dp end padding.
            Column(
                modifier = Modifier
                    .padding(end = 14.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long titles are capped at four lines and end with an ellipsis.
                Text(
                    text = story.title,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = if (viewed)
                        MaterialTheme.colorScheme.onSurfaceVariant
                    else
                        MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )
            }
        }

        // The whole bias bar row, including its 26dp height, is left out when isNotEmpty is false.
        if (simplifiedPercentage.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(26.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {

                // A segment is added only when its percentage is above zero, so a missing side
                // takes no width. Widths follow the weights that getMindPercent returns: for
                // example, weights of 0.5, 0.3 and 0.2 give 50%, 30% and 20% of the row, and with
                // center absent, 0.6 and 0.4 give 60% and 40%.
                if (simplifiedPercentage.leftPercentage > 0f) {
                    HorizontalDivider(
                        color = Color(
                            getBackgroundColorResource(
                                "left",
                                leftBarColor,
                                rightBarColor,
                                centerColor
                            )
                        ),
                        thickness = 12.dp,
                        modifier = Modifier.weight(getMindPercent(simplifiedPercentage.leftPercentage))
                    )
                }

                // The "center" key selects which of the three colors getBackgroundColorResource
                // returns for this segment.
                if (simplifiedPercentage.centerPercentage > 0f) {
                    HorizontalDivider(
                        color = Color(
                            getBackgroundColorResource(
                                "center",
                                leftBarColor,
                                rightBarColor,
                                centerColor
                            )
                        ),
                        thickness = 12.dp,
                        modifier = Modifier.weight(getMindPercent(simplifiedPercentage.centerPercentage))
                    )
                }

                // The property name rigthPercentage is used exactly as it is declared on
                // BiasPercentage.
                if (simplifiedPercentage.rigthPercentage > 0f) {
                    HorizontalDivider(
                        color = Color(
                            getBackgroundColorResource(
                                "right",
                                leftBarColor,
                                rightBarColor,
                                centerColor
                            )
                        ),
                        thickness = 12.dp,
                        modifier = Modifier.weight(
                            getMindPercent(simplifiedPercentage.rigthPercentage)
                        )
                    )
                }
            }
        }

        Row(
            modifier = Modifier.padding(top = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // sourceCount is passed twice: once to choose the plural form and once as the number
            // inserted into the text.
            Text(
                text = pluralStringResource(
                    Res.plurals.sources,
                    story.sourceCount,
                    story.sourceCount
                ),
                style = TextStyle(
                    color = if (viewed)
                        MaterialTheme.colorScheme.onSurfaceVariant
                    else
                        MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    lineHeight = 14.4.sp,
                )
            )
            // A small tinted dot separates the source count from the date.
            Image(
                painter = painterResource(Res.drawable.ic_m_dot_black),
                contentDescription = "Dot",
                modifier = Modifier
                    .padding(
                        horizontal = 8.dp
                    )
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(
                    if (viewed)
                        MaterialTheme.colorScheme.onSurfaceVariant
                    else
                        MaterialTheme.colorScheme.onSurface
                )
            )
            Text(
                text = story.date,
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                color = if (viewed)
                    MaterialTheme.colorScheme.onSurfaceVariant
                else
                    MaterialTheme.colorScheme.onSurface,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch))
            )

            // The spacer takes all the remaining width, which pushes the menu icon to the end of
            // the footer.
            Spacer(Modifier.weight(1f))

            // The icon has its own clickable inside the card's clickable; in Compose the inner
            // handler consumes the tap, so tapping the menu does not also trigger the story click.
            if (onMenuClick != null) {
                Image(
                    painter = painterResource(Res.drawable.ic_m_menu_dots),
                    contentDescription = stringResource(Res.string.story_menu_image),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onMenuClicked(onMenuClick, story) },
                    colorFilter = ColorFilter.tint(
                        if (viewed)
                            MaterialTheme.colorScheme.onSurfaceVariant
                        else
                            MaterialTheme.colorScheme.onSurface
                    )
                )
            }
        }
    }
}

/**
 * Forwards the story to the menu callback. StoryContainer calls it only after checking that the
 * callback is not null.
 */
fun onMenuClicked(
    onMenuClick: (Story) -> Unit,
    story: Story,
) {
    onMenuClick(story)
}

/**
 * Builds the click parameters, with the type always set to the zone type given by the caller.
 */
private fun onStoryClicked(
    story: Story,
    onStoryClick: ((parameter: StoryClickParameters) -> Unit)?,
    zoneType: String,
    eventId: String,
    screenName: String,
) {
    // The feed position reported here comes from story.index, not from the composable's position
    // argument, which only affects the top margin.
    val extraParameters = mutableMapOf<String, Any>().apply {
        put("FeedPosition", story.index)
    }

    // When the callback is null nothing is sent, although the property map has already been built.
    onStoryClick?.let {
        onStoryClick(
            StoryClickParameters(
                eventId,
                screenName,
                eventId = story.id,
                sourceId = story.sourceId,
                eventTitle = story.title,
                type = zoneType,
                properties = extraParameters
            )
        )
    }
}
