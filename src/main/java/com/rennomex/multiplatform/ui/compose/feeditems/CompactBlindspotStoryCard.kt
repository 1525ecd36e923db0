/*
 * Draws a compact feed card for a blindspot story: a header with a label, a side chip and the
 * location, the title beside an optional thumbnail, an optional three-part bias bar, and a footer
 * with source count, date and a menu icon. A viewed flag decides the muted text colors, the bias
 * colors and whether the thumbnail is grayscale. That flag comes from the story and from whether
 * hiding viewed stories is switched on. Taps on the card, the menu icon and the image warning go
 * through small top-level functions that build parameters or call the callbacks, and each does
 * nothing when its callback is null.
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
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.extensions.getBlindspotSide
import com.rennomex.multiplatform.ui.domain.extensions.getBlindspotText
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.domain.extensions.getPercentage
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.utils.safeLetComposable
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.extensions.getBackgroundColorResource
import com.rennomex.multiplatform.ui.extensions.getBiasTextColor
import com.rennomex.multiplatform.ui.extensions.getMindPercent
import com.rennomex.multiplatform.ui.extensions.showMedia
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blindspot_text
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
 * Lays out one card. index only changes the top spacing, while the analytics feed position comes
 * from story.index in emitStoryClick. eventId and screenName are passed through unchanged to the
 * click parameters.
 */
@Composable
fun BlindspotCompactCard(
    story: Story,
    index: Int,
    environment: MultiplatformEnvironment?,
    onStoryClick: ((StoryClickParameters) -> Unit)?,
    onContentReady: ((String) -> Unit)?,
    onMenuClick: ((Story) -> Unit)?,
    eventId: String,
    screenName: String
) {
    // Remembered per story, so a story that is not equal to the last one rebuilds both derived
    // states. This flag feeds isStoryViewed below.
    val hideViewedStories = remember(story) {
        derivedStateOf {
            shouldHideViewedStories(environment)
        }
    }
    val isStoryViewed = remember(story) {
        derivedStateOf {
            isStoryViewed(story, hideViewedStories)
        }
    }
    val isDarkMode = isSystemInDarkTheme()
    val biasPercentage = remember(story) {
        story.getPercentage()
    }
    // Reading the state value during composition subscribes this card to it, so a change of the
    // viewed flag recomposes the card and recomputes the three colors.
    val isViewed = isStateSet(isStoryViewed)
    // Each bias color comes from biasBarColor, given the preferred color (or a fixed fallback when
    // there are no preferences) and a second color that depends on the theme. It is recomputed
    // only when isViewed or isDarkMode changes, not when the preferences change.
    val leftColor = remember(isViewed, isDarkMode) {
        biasBarColor(
            isViewed,
            environment?.colorPreferences?.getLeftColor() ?: "#204986",
            if (isDarkMode) {
                "#999795"
            } else {
                "#F7F7F7"
            }
        )
    }
    val rightColor = remember(isViewed, isDarkMode) {
        biasBarColor(
            isViewed,
            environment?.colorPreferences?.getRightColor() ?: "#802727",
            if (isDarkMode) {
                "#1A1A19"
            } else {
                "#666462"
            }
        )
    }
    val centerColor = remember(isViewed, isDarkMode) {
        biasBarColor(
            isViewed,
            environment?.colorPreferences?.getCenterColor(isDarkMode)
                ?: "#E6E6E5",
            if (isDarkMode) {
                "#666462"
            } else {
                "#999795"
            }
        )
    }
    // Null when the story has no image. Otherwise the path is URL-encoded and sized to a 180 dp
    // square converted to pixels, with the source width and height passed along.
    val optimizedImageUrl = remember(story) {
        story.imageUrl?.let { storyMedia ->
            val ImageURL = storyMedia.imageUrl.encodeURLPath()
            imageUrlWithSizeAndQuality(
                thumb = ImageURL,
                thumbWidth = storyMedia.width,
                thumbHeight = storyMedia.height,
                width = dPToPX(180),
                height = dPToPX(180),
                smart = true,
                betterQuality = true
            )
        }
    }
    val hasContentGraphics = remember(story) {
        derivedStateOf {
            hasGraphics(story, environment)
        }
    }
    // Decides whether the thumbnail slot is drawn at all. The image also needs a non-null URL and
    // image loader below.
    val shouldShowMedia = remember(story) {
        story.imageUrl.showMedia()
    }
    val color = MaterialTheme.colorScheme
    val imageLoader = environment?.imageLoader

    // Modifier order matters: the first padding sits outside the click area and background, giving
    // spacing between cards, and the last padding is inside the rounded background. The top
    // padding is 16 dp for the first card and 8 dp otherwise, plus 8 dp at the bottom. So the
    // first card is 16 dp from the top, and consecutive cards are 8 + 8 = 16 dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = if (index == 0) 16.dp else 8.dp, end = 16.dp, bottom = 8.dp)
            .clickable {
                emitStoryClick(story, onStoryClick, eventId, screenName)
            }
            .background(color = color.primaryContainer, shape = RoundedCornerShape(12.dp))
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(Res.string.blindspot_text),
                color = color.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            )

            // The chip background and text color both follow story.getBlindspotSide(), so the chip
            // shares the bias bar's color for that side.
            Text(
                text = story.getBlindspotText(),
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .background(
                        color = Color(
                            getBackgroundColorResource(
                                side = story.getBlindspotSide(),
                                leftColor = leftColor,
                                rightColor = rightColor,
                                centerColor = centerColor
                            )
                        ),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 1.dp),
                color = getBiasTextColor(story.getBlindspotSide(), isViewed),
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    textAlign = TextAlign.Right,
                    lineHeight = 14.4.sp
                )
            )

            // A null or empty location shows as empty text. weight(1f) takes the width left over
            // after the label and chip, and wrapContentWidth pushes the text to the end of that
            // space, cut with an ellipsis on one line.
            Text(
                text = story.location?.takeIf { it.isNotEmpty() } ?: "",
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth(Alignment.End),
                color = if (isViewed) color.onSurfaceVariant else color.onSurface,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title all width not used by the thumbnail, so long titles wrap
            // up to four lines instead of pushing the image off.
            Column(
                modifier = Modifier
                    .padding(end = 14.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = story.title,
                    color = if (isViewed) color.onSurfaceVariant else color.onSurface,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis
                )
            }

            if (shouldShowMedia) {
                // The block receives the URL and loader as non-null values, which
                // StoryImageContent requires. The URL is null for stories without an image, and
                // the loader is null when environment or its imageLoader is null.
                safeLetComposable(optimizedImageUrl, imageLoader) { url, loader ->
                    StoryImageContent(
                        environment = environment,
                        story = story,
                        onContentReady = onContentReady,
                        hasContentGraphics = hasContentGraphics,
                        isStoryViewed = isStoryViewed,
                        optimizedImageUrl = url,
                        imageLoader = loader
                    )
                }
            }
        }
        // The whole bar row, including its 26 dp height, is left out when the percentages report
        // empty.
        if (biasPercentage.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(26.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Each segment's width is its weight relative to the other drawn segments. Zero
                // segments are skipped because Compose rejects a weight that is not positive; for
                // 60 left, 0 center, 40 right, only two segments are drawn. The side names passed
                // to getBackgroundColorResource pick which of the three remembered colors to use.
                if (biasPercentage.leftPercentage > 0) {
                    HorizontalDivider(
                        modifier = Modifier.weight(
                            getMindPercent(
                                biasPercentage.leftPercentage
                            )
                        ),
                        thickness = 12.dp,
                        color = Color(
                            getBackgroundColorResource(
                                side = "left",
                                leftColor = leftColor,
                                rightColor = rightColor,
                                centerColor = centerColor
                            )
                        )
                    )
                }

                if (biasPercentage.centerPercentage > 0) {
                    HorizontalDivider(
                        modifier =Modifier.weight(
                            getMindPercent(
                                biasPercentage.centerPercentage
                            )
                        ),
                        thickness = 12.dp,
                        color = Color(
                            getBackgroundColorResource(
                                side = "center",
                                leftColor = leftColor,
                                rightColor = rightColor,
                                centerColor = centerColor
                            )
                        )
                    )
                }

                if (biasPercentage.rigthPercentage > 0) {
                    HorizontalDivider(
                        modifier = Modifier.weight(
                            getMindPercent(
                                biasPercentage.rigthPercentage
                            )
                        ),
                        thickness = 12.dp,
                        color = Color(
                            getBackgroundColorResource(
                                side = "right",
                                leftColor = leftColor,
                                rightColor = rightColor,
                                centerColor = centerColor
                            )
                        )
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .padding(top = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            Text(
                text = pluralStringResource(Res.plurals.sources, story.sourceCount, story.sourceCount),
                style = TextStyle(
                    color = if (isViewed) color.onSurfaceVariant else color.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    lineHeight = 14.4.sp
                )
            )

            Image(
                painter = painterResource(resource = Res.drawable.ic_m_dot_black),
                contentDescription = "Dot",
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(if (isViewed) color.onSurfaceVariant else color.onSurface)
            )

            Text(
                text = story.date,
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                color = if (isViewed) color.onSurfaceVariant else color.onSurface,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch))
            )
            // The spacer takes all remaining width, pushing the menu icon to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The icon has its own clickable, so taps on it go to onMenuClick rather than the
            // card's story click.
            Image(
                painter = painterResource(resource = Res.drawable.ic_m_menu_dots),
                contentDescription = stringResource(resource = Res.string.story_menu_image),
                modifier = Modifier
                    .size(24.dp)
                    .wrapContentWidth(Alignment.End)
                    .clickable {
                        notifyMenuClicked(onMenuClick, story)
                    },
                colorFilter = ColorFilter.tint(if (isViewed) color.onSurfaceVariant else color.onSurface)
            )
        }
    }
}

/**
 * Returns true only when all of these hold: environment and its appPreferences are non-null,
 * hiding read stories is enabled there, and the "filterViewed" feature reports enabled. A null
 * appFeatures counts as disabled through the == true check.
 */
fun shouldHideViewedStories(environment: MultiplatformEnvironment?): Boolean {
    if (environment != null) {
        val appPreferences = environment.appPreferences
        if (appPreferences != null && appPreferences.isHideReadStoriesEnabled() &&
            environment.appFeatures?.isFeatureEnabled("filterViewed") == true
        ) {
            return true
        }
    }
    return false
}

/**
 * Maps the caller's eventId into section and screenName into entryPoint, while the parameters'
 * eventId is the story id. type is always "EvRoom" and FeedPosition is story.index. Nothing
 * happens when onStoryClick is null.
 */
fun emitStoryClick(
    story: Story,
    onStoryClick: ((StoryClickParameters) -> Unit)?,
    eventId: String,
    screenName: String
) {
    onStoryClick?.invoke(
        StoryClickParameters(
            section = eventId,
            entryPoint = screenName,
            eventId = story.id,
            sourceId = story.sourceId,
            eventTitle = story.title,
            type = "EvRoom",
            properties = hashMapOf(
                "FeedPosition" to story.index
            )
        )
    )
}

/**
 * Bridges the card's state objects to StorySmallImage: graphics availability gates the image, and
 * a viewed story is shown in grayscale.
 */
@Composable
fun StoryImageContent(
    environment: MultiplatformEnvironment?,
    story: Story,
    onContentReady: ((String) -> Unit)?,
    hasContentGraphics: State<Boolean>,
    isStoryViewed: State<Boolean>,
    optimizedImageUrl: String,
    imageLoader: ImageLoader
) {
    StorySmallImage(
        imageLoader = imageLoader,
        imageUrl = optimizedImageUrl,
        isAvailable = isStateSet(hasContentGraphics),
        isGrayscale = isStateSet(isStoryViewed),
        onWarningClick = {
            enableContentAndNotify(environment, story, onContentReady)
        }
    )
}

/**
 * The helper is updated before the callback runs, so the caller is notified after the story id has
 * been enabled. Each step is skipped on its own when its receiver is null.
 */
fun enableContentAndNotify(
    environment: MultiplatformEnvironment?,
    story: Story,
    onContentReady: ((String) -> Unit)?
) {
    environment?.contentGraphicsHelper?.setContentEnable(story.id)
    onContentReady?.invoke(story.id)
}


fun notifyMenuClicked(onMenuClick: ((Story) -> Unit)?, story: Story) {
    onMenuClick?.invoke(story)
}

/**
 * Passes the hide flag to story.isViewed, so the result depends on both the story and the
 * preference.
 */
fun isStoryViewed(story: Story, hideViewedStories: State<Boolean>): Boolean {
    return story.isViewed(isStateSet(hideViewedStories))
}

/**
 * The helper is null when environment or its contentGraphicsHelper is null, and is passed as is.
 */
fun hasGraphics(story: Story, environment: MultiplatformEnvironment?): Boolean {
    return story.isGraphicsEnabled(environment?.contentGraphicsHelper)
}

/**
 * Returns the current value; called during composition, it also subscribes the caller to later
 * changes.
 */
fun isStateSet(state: State<Boolean>): Boolean{
    return !!state.value
}
