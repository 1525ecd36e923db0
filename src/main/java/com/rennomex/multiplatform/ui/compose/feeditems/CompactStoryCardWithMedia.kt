/*
 * Renders one feed story as a rounded, clickable card. From top to bottom it shows an optional
 * header with the label and location, the title beside an optional thumbnail, a bar split into up
 * to three bias segments, and a footer with the source count, the date and an optional menu
 * button. The read flag comes from environment preferences, a feature flag and the story itself,
 * and it sets both the text color and the bar colors. Values derived from the story are remembered
 * with the story as key, and the bar colors are keyed on the read flag and the system theme. Three
 * callbacks are wired up: tapping the card builds StoryClickParameters for onStoryClick, tapping
 * the thumbnail enables graphics for the story and then calls onSourceIdClick, and the menu icon
 * passes the whole story to onMenuClick.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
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
import com.rennomex.multiplatform.ui.domain.extensions.getSimplifiedPercentage
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.utils.safeLetComposable
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.extensions.getBackgroundColorResource
import com.rennomex.multiplatform.ui.extensions.getMindPercent
import com.rennomex.multiplatform.ui.extensions.showMedia
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.sources
import obdebex.ground_multiplatform.generated.resources.story_menu_image
import io.ktor.http.encodeURLPath
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Compact story card that shows story with media on the right side.
 */
@Composable
fun CompactStoryCardWithMedia(
    story: Story,
    index: Int,
    environment: MultiplatformEnvironment?,
    onStoryClick: ((StoryClickParameters) -> Unit)?,
    onSourceIdClick: ((String) -> Unit)?,
    onMenuClick: ((Story) -> Unit)?,
    feedId: String,
    feedName: String,
) {
    // Check if we should hide read stories
    val hideRead = remember(story) {
        // True only when the environment is present, the hide-read preference returns true and the
        // "filterViewed" feature is enabled. A null environment, null preferences or null features
        // all give false. Because it is remembered with the story as key, it is re-derived only
        // when the story changes or when snapshot state read inside it changes.
        derivedStateOf {
            environment != null &&
                environment.appPreferences?.isHideReadStoriesEnabled() == true &&
                (environment.appFeatures?.isFeatureEnabled("filterViewed") == true)
        }
    }

    // Computed once per story instance. Later checks use isNotEmpty and the three percentage
    // fields to decide which bar segments exist.
    val simplifiedPercentages = remember(story) { story.getSimplifiedPercentage() }
    // Depends on hideRead.value, so the read state takes the hide-read setting into account.
    // Reading .value below subscribes this composable to changes in it.
    val storyIsRead = remember(story) { derivedStateOf { story.isViewed(hideRead.value) } }
    // Read on every composition and used as a remember key for the three bar colors, so switching
    // the system theme recomputes them.
    val systemDarkTheme = isSystemInDarkTheme()
    // Drives textColor and the three bar colors, and is passed to the thumbnail.
    val isRead = storyIsRead.value

    val leftColor =
        remember(isRead, systemDarkTheme) {
            // biasBarColor receives the read flag, the user's left color (or a fallback hex when
            // preferences are missing), and a theme-dependent alternative hex. The keys are only
            // isRead and systemDarkTheme, so a changed color preference is not picked up until one
            // of those keys changes.
            biasBarColor(
                isRead,
                environment?.colorPreferences?.getLeftColor() ?: "#204986",
                if (systemDarkTheme) "#999795" else "#F7F7F7",
            )
        }

    val rightColor =
        remember(isRead, systemDarkTheme) {
            // Same scheme as the left color, with the right-side preference, its fallback and its
            // own theme alternatives.
            biasBarColor(
                isRead,
                environment?.colorPreferences?.getRightColor() ?: "#802727",
                if (systemDarkTheme) "#1A1A19" else "#666462",
            )
        }

    val centerColor =
        remember(isRead, systemDarkTheme) {
            // Unlike left and right, the center preference getter takes the dark-theme flag, so
            // the user color itself can differ per theme.
            biasBarColor(
                isRead,
                environment?.colorPreferences?.getCenterColor(systemDarkTheme) ?: "#E6E6E5",
                if (systemDarkTheme) "#666462" else "#999795",
            )
        }

    // Null when the story has no imageUrl. Otherwise the raw URL is path-encoded, and 180dp
    // converted to pixels is passed for both target dimensions. This value is computed once per
    // story.
    val imageUrlString =
        remember(story) {
            story.imageUrl?.let { imgUrl ->
                imageUrlWithSizeAndQuality(
                    imgUrl.imageUrl.encodeURLPath(),
                    0,
                    0,
                    dPToPX(180),
                    dPToPX(180),
                    true,
                    true,
                )
            }
        }

    // Whether graphics are enabled for this story
    val showGraphics = remember(story) {
        // Asks the graphics helper, which may be null, whether this story's graphics should show.
        // The thumbnail receives the current value.
        derivedStateOf { story.isGraphicsEnabled(environment?.contentGraphicsHelper) }
    }
    
    // Check if story has media to show
    val hasMedia = remember(story) { story.imageUrl.showMedia() }
    
    // Read stories use the muted onSurfaceVariant color and unread stories use onSurface. This
    // applies to every text and tint on the card.
    val textColor =
        if (isRead) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else {
            MaterialTheme.colorScheme.onSurface
        }

    // The order of modifiers matters. The outer padding comes before clickable, so the margin
    // around the card does not react to taps. The background comes after clickable and is drawn
    // inside the margin, and the final padding insets the content. The first item (index 0) gets a
    // 16dp top margin and the others get 8dp.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = if (index == 0) 16.dp else 8.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ).clickable {
                    // FeedPosition is taken from story.index, not from the index parameter. The
                    // card stays clickable when onStoryClick is null, and a tap then does nothing.
                    val params =
                        HashMap<String, Any>().apply {
                            put("FeedPosition", story.index)
                        }

                    // section and entryPoint carry feedId and feedName, and type is always
                    // "EvRoom".
                    onStoryClick?.invoke(
                        StoryClickParameters(
                            section = feedId,
                            entryPoint = feedName,
                            eventId = story.id,
                            sourceId = story.sourceId,
                            eventTitle = story.title,
                            type = "EvRoom",
                            properties = params,
                        ),
                    )
                }.background(
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(12.dp),
                ).padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 18.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header with card label and location
        if (!story.cardLabel.isNullOrEmpty() || !story.location.isNullOrEmpty()) {
            // The header row appears when at least one of cardLabel and location is non-empty, so
            // one of its two texts may render blank.
            Row(
                modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label has no weight, so it takes its natural width first and the location
                // gets whatever space remains.
                Text(
                    modifier = Modifier,
                    text = story.cardLabel,
                    style =
                        TextStyle(
                            color = textColor,
                            fontSize = 14.sp,
                            fontFamily =
                                FontFamily(
                                    Font(Res.font.sohne_kraftig),
                                ),
                        ),
                )

                // Weight 1 makes the location fill the remaining width, and wrapContentWidth(End)
                // pushes it to the right edge. A long location is cut to one line with an
                // ellipsis.
                Text(
                    modifier = Modifier.weight(1f).wrapContentWidth(Alignment.End),
                    text = story.location.orEmpty(),
                    color = textColor,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // Main content area
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Left side - Text content
            Column(
                modifier =
                    Modifier
                        .padding(end = 14.dp)
                        .weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                // Title
                Text(
                    text = story.title,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = textColor,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                )
            }

            // Right side - Media content
            if (hasMedia) {
                // Only reached when hasMedia is true. safeLetComposable receives the computed URL
                // and the environment's imageLoader, and both may be null.
                safeLetComposable(imageUrlString, environment?.imageLoader) { url, imageLoader ->
                    val imageClickHandler =
                        remember(environment, story, onSourceIdClick) {
                            {
                                // Graphics are enabled for this story id before the callback runs,
                                // and this happens even when no callback is given.
                                environment?.contentGraphicsHelper?.setContentEnable(story.id)
                                if (onSourceIdClick != null) {
                                    // Passes story.id here, not story.sourceId.
                                    onSourceIdClick(story.id)
                                }
                            }
                        }
                    // Receives the graphics flag and the read state, so the thumbnail can adapt to
                    // both. The click handler is remembered with environment, story and callback
                    // as keys, so its identity stays stable across recompositions.
                    StorySmallImage(
                        imageLoader,
                        url,
                        showGraphics.value,
                        storyIsRead.value,
                        imageClickHandler,
                    )
                }
            }
        }

        // Percentage bar
        if (simplifiedPercentages.isNotEmpty()) {
            // The row is 26dp tall with bottom alignment, so each 12dp segment sits at the bottom,
            // leaving space above. Segments whose percentage is zero are left out, and the
            // remaining ones share the full width by weight. For example, weights 2 and 1 give
            // two-thirds and one-third of the width.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(26.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Left
                if (simplifiedPercentages.leftPercentage > 0) {
                    // getBackgroundColorResource picks among the three precomputed colors by the
                    // "left" key, and its result is wrapped in a Compose Color.
                    HorizontalDivider(
                        modifier =
                            Modifier
                                .weight(getMindPercent(simplifiedPercentages.leftPercentage))
                                .height(12.dp),
                        thickness = 12.dp,
                        color =
                            Color(
                                getBackgroundColorResource(
                                    "left",
                                    leftColor,
                                    rightColor,
                                    centerColor,
                                ),
                            ),
                    )
                }

                // Center
                if (simplifiedPercentages.centerPercentage > 0) {
                    // The "center" key picks the middle segment's color, and its width comes from
                    // centerPercentage.
                    HorizontalDivider(
                        modifier =
                            Modifier
                                .weight(getMindPercent(simplifiedPercentages.centerPercentage))
                                .height(12.dp),
                        thickness = 12.dp,
                        color =
                            Color(
                                getBackgroundColorResource(
                                    "center",
                                    leftColor,
                                    rightColor,
                                    centerColor,
                                ),
                            ),
                    )
                }

                // Right
                if (simplifiedPercentages.rigthPercentage > 0) {
                    // The "right" key picks the last segment's color, and its width comes from
                    // rigthPercentage.
                    HorizontalDivider(
                        modifier =
                            Modifier
                                .weight(getMindPercent(simplifiedPercentages.rigthPercentage))
                                .height(12.dp),
                        thickness = 12.dp,
                        color =
                            Color(
                                getBackgroundColorResource(
                                    "right",
                                    leftColor,
                                    rightColor,
                                    centerColor,
                                ),
                            ),
                    )
                }
            }
        }

        // Footer section with source count, date, and menu button
        Row(
            modifier = Modifier.padding(top = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Source count
            if (story.sourceCount >= 0) {
                // Shown for a count of zero too. Only negative counts hide it. The count both
                // selects the plural form and fills the format argument.
                Text(
                    text =
                        pluralStringResource(
                            resource = Res.plurals.sources,
                            quantity = story.sourceCount,
                            story.sourceCount,
                        ),
                    style =
                        TextStyle(
                            color = textColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            lineHeight = 14.4.sp,
                        ),
                )
            }

            // The separator dot is always drawn, even when the source count is hidden, and it is
            // tinted with the same read-dependent color as the text.
            Image(
                painter = painterResource(Res.drawable.ic_m_dot_black),
                contentDescription = "Dot",
                modifier = Modifier.padding(start = 8.dp, end = 8.dp).align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(textColor),
            )

            // The date is shown as stored on the story, with no formatting here.
            Text(
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                text = story.date,
                color = textColor,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            )
            // Takes up all the free width, pushing the menu icon to the right end of the footer.
            Spacer(modifier = Modifier.weight(1f))

            // Menu button (if provided)
            if (onMenuClick != null) {
                // Shown only when a callback exists. The null check lets the click lambda invoke
                // it directly with the whole story.
                Image(
                    painter = painterResource(Res.drawable.ic_m_menu_dots),
                    contentDescription = stringResource(Res.string.story_menu_image),
                    modifier =
                        Modifier
                            .size(24.dp)
                            .wrapContentWidth(Alignment.End)
                            .clickable { onMenuClick.invoke(story) },
                    colorFilter = ColorFilter.tint(textColor),
                )
            }
        }
    }
}
