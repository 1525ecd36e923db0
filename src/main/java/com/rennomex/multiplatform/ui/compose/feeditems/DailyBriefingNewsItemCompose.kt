/*
 * Draws one daily briefing card for a story: an optional image, a row with the source count and
 * date, the title, the description and, when the story has a split, a three-part coloured bar.
 * Values derived from the story are wrapped in remember keyed on the story, so they are worked out
 * again only when a different story is passed in. The viewed flag is computed once and then
 * chooses a muted or normal colour for every text and the dot. Tapping the card sends analytics
 * through onStoryClick. Tapping the image first enables content graphics for the story id and then
 * calls onNewsItemStoryClick.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.extensions.getSimplifiedPercentage
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.utils.safeLetComposable
import com.rennomex.multiplatform.ui.dpToPx
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.extensions.getBackgroundColorResource
import com.rennomex.multiplatform.ui.extensions.getMindPercent
import com.rennomex.multiplatform.ui.getScreenWidth
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.sources
import io.ktor.http.encodeURLPath
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource

@Composable
fun DailyBriefingNewsItemCompose(
    story: Story,
    feedPosition: Int,
    totalBriefingItems: Int,
    environment: MultiplatformEnvironment?,
    onStoryClick: (StoryClickParameters) -> Unit,
    onNewsItemStoryClick: (String) -> Unit,
) {
    // remember has no keys here, so the width is read once when the card enters composition and
    // kept after that. For example, a screen width of 1000 and a dpToPx(28) of 80 give 920.
    val imageWidth = remember { getScreenWidth() - dpToPx(28) }
    // The height keeps a 3:4 height-to-width ratio, so a width of 920 gives 920 * 3 / 4 = 690. The
    // next step requests the thumbnail at this size.
    val imageHeight = remember { imageWidth * 3 / 4 }
    // This is true only when the hide-read-stories preference and the "filterViewed" feature are
    // both enabled. If environment, appPreferences or appFeatures is null, the == true checks turn
    // the result into false.
    val shouldHideReadStories by remember(story) {
        derivedStateOf {
            environment?.appPreferences?.isHideReadStoriesEnabled() == true &&
                environment.appFeatures?.isFeatureEnabled("filterViewed") == true
        }
    }
    // The story's viewed state depends on the hide flag above. Every colour choice below branches
    // on this one value, which keeps the whole card muted or normal together.
    val isStoryViewed by remember(story) { derivedStateOf { story.isViewed(shouldHideReadStories) } }
    // thumbUrl is null when the story has no imageUrl. Otherwise the source URL is path-encoded
    // with Ktor's encodeURLPath, then passed with its own width and height and the target size
    // computed above.
    val thumbUrl =
        remember(story) {
            story
                .imageUrl
                ?.let { image ->
                    val encodedUrl = image.imageUrl.encodeURLPath()
                    imageUrlWithSizeAndQuality(
                        encodedUrl,
                        image.width,
                        image.height,
                        imageWidth,
                        imageHeight,
                        true,
                        true,
                    )
                }
        }
    // The graphics check runs against the environment's contentGraphicsHelper, which may be null
    // when environment is null. The result is handed to the image block below.
    val isGraphicsEnabled by remember(story) {
        derivedStateOf { story.isGraphicsEnabled(environment?.contentGraphicsHelper) }
    }
    // On a tablet the card is fixed at 340dp wide, and on other devices it fills the available
    // width. The background is drawn with 12dp rounded corners in the primary container colour.
    Column(
        modifier =
            Modifier
                .then(
                    if (isDeviceTablet()) {
                        Modifier.width(340.dp)
                    } else {
                        Modifier.fillMaxWidth()
                    },
                ).background(
                    MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(12.dp),
                ).clickable {
                    // Card taps report the story's id, source id and title under the fixed
                    // section, entry point and type strings. The properties map is built new on
                    // each tap.
                    onStoryClick(
                        StoryClickParameters(
                            section = "DailyBriefing",
                            entryPoint = "DailyBriefing",
                            eventId = story.id,
                            sourceId = story.sourceId,
                            eventTitle = story.title,
                            type = "EvRoom",
                            properties =
                                hashMapOf<String, Any>().apply {
                                    put("FeedPosition", feedPosition)
                                    put("Card", story.index)
                                    put("TotalBriefingItems", totalBriefingItems)
                                    // Percentage is the card's position in the briefing, counting
                                    // from one, as a share of the total. For example, index 1 with
                                    // 3 items gives 2 * 100 / 3 = 66 under integer division.
                                    // totalBriefingItems is used as the divisor, so it is expected
                                    // to be above zero.
                                    put(
                                        "Percentage",
                                        (story.index + 1) * 100 / totalBriefingItems,
                                    )
                                    put("Style", "DailyBriefing")
                                },
                        ),
                    )
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The thumbnail URL and the environment's image loader are both handed to
        // safeLetComposable. The image block gets them as url and imageLoader, together with the
        // graphics and viewed flags.
        safeLetComposable(thumbUrl, environment?.imageLoader) { url, imageLoader ->
            StoryBigImage(
                imageLoader,
                url,
                isGraphicsEnabled,
                isStoryViewed,
            ) {
                // Content graphics are enabled for this story id before the callback runs.
                // Whatever onNewsItemStoryClick triggers therefore happens after the helper has
                // already been updated.
                environment?.contentGraphicsHelper?.setContentEnable(story.id)
                onNewsItemStoryClick(story.id)
            }
        }
        // The text area has a fixed 258dp height, with 16dp padding at the top and 20dp at the
        // bottom. Cards therefore keep the same height whatever the length of their title or
        // description.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(258.dp)
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The plural form is chosen by sourceCount, and the same count is passed again as
                // the format argument. The text, like the dot and date beside it, switches to
                // onSurfaceVariant once the story is viewed.
                Text(
                    text =
                        pluralStringResource(
                            Res.plurals.sources,
                            story.sourceCount,
                            story.sourceCount,
                        ),
                    style =
                        TextStyle(
                            color =
                                if (isStoryViewed) {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                },
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            lineHeight = 14.4.sp,
                        ),
                )
                // The dot separator is tinted with the same viewed-dependent colour as the text on
                // either side, so the row reads as one colour.
                Image(
                    painter = painterResource(Res.drawable.ic_m_dot_black),
                    contentDescription = "Dot",
                    modifier =
                        Modifier
                            .padding(start = 8.dp, end = 8.dp)
                            .align(Alignment.CenterVertically),
                    colorFilter =
                        ColorFilter.tint(
                            if (isStoryViewed) {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                        ),
                )

                // weight(1f) lets the date take whatever width is left after the source count and
                // the dot.
                Text(
                    modifier = Modifier.weight(1f),
                    text = story.date,
                    color =
                        if (isStoryViewed) {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                )
            }

            // This inner column is 188dp tall and holds the title, the description and the bar.
            // The bar's presence changes how much height the description gets.
            Column(
                modifier =
                    Modifier
                        .height(188.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title has no line limit, so a long title pushes into the space shared with
                // the description.
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = story.title,
                    style =
                        TextStyle(
                            color =
                                if (isStoryViewed) {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                },
                            fontSize = 18.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        ),
                )

                // weight(1f) sizes the description after the title and the bar have been measured,
                // so it fills only the height that is left in the 188dp column. Overflow is set to
                // an ellipsis.
                Text(
                    modifier =
                        Modifier
                            .padding(top = 8.dp)
                            .weight(1f),
                    text = story.description,
                    overflow = TextOverflow.Ellipsis,
                    style =
                        TextStyle(
                            color =
                                if (isStoryViewed) {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                },
                            fontSize = 15.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        ),
                )

                // The split is computed once per story. The bar and its colours are built only
                // when the result reports that it is not empty.
                val result = remember(story) { story.getSimplifiedPercentage() }
                if (result.isNotEmpty()) {
                    // The dark-theme flag is read outside the remember blocks so that it can serve
                    // as one of their keys.
                    val systemInDarkTheme = isSystemInDarkTheme()
                    // Each bar colour is recomputed only when the viewed flag or the theme
                    // changes. If environment or colorPreferences is null, the hex fallback is
                    // used. The second argument to biasBarColor changes with the theme.
                    val leftColor =
                        remember(isStoryViewed, systemInDarkTheme) {
                            biasBarColor(
                                isStoryViewed,
                                environment?.colorPreferences?.getLeftColor() ?: "#204986",
                                if (systemInDarkTheme) "#999795" else "#F7F7F7",
                            )
                        }
                    // The right colour follows the same pattern, with its own fallback and its own
                    // theme-dependent second argument.
                    val rightColor =
                        remember(isStoryViewed, systemInDarkTheme) {
                            biasBarColor(
                                isStoryViewed,
                                environment?.colorPreferences?.getRightColor() ?: "#802727",
                                if (systemInDarkTheme) "#1A1A19" else "#666462",
                            )
                        }
                    // Unlike the left and right colours, the centre colour lookup takes the
                    // dark-theme flag as an argument.
                    val centerColor =
                        remember(isStoryViewed, systemInDarkTheme) {
                            biasBarColor(
                                isStoryViewed,
                                environment?.colorPreferences?.getCenterColor(systemInDarkTheme) ?: "#E6E6E5",
                                if (systemInDarkTheme) "#666462" else "#999795",
                            )
                        }
                    // The three segments share the row by weight and are aligned to the bottom.
                    // Each segment's weight comes from getMindPercent applied to its own
                    // percentage.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // A segment is added only when its share is above zero, so a side with no
                        // share takes no room in the bar. This also matters because Compose's
                        // weight modifier requires a value greater than zero.
                        if (result.leftPercentage > 0f) {
                            // getBackgroundColorResource picks the segment colour from the three
                            // remembered colours using the side key "left". Its result is wrapped
                            // in Color.
                            HorizontalDivider(
                                modifier =
                                    Modifier
                                        .weight(getMindPercent(result.leftPercentage))
                                        .height(8.dp),
                                thickness = 8.dp,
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
                        // The centre segment follows the same rule, with the "center" key and
                        // centerPercentage.
                        if (result.centerPercentage > 0f) {
                            HorizontalDivider(
                                modifier =
                                    Modifier
                                        .weight(getMindPercent(result.centerPercentage))
                                        .height(8.dp),
                                thickness = 8.dp,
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
                        // The right segment follows the same rule, with the "right" key and
                        // rigthPercentage.
                        if (result.rigthPercentage > 0f) {
                            HorizontalDivider(
                                modifier =
                                    Modifier
                                        .weight(getMindPercent(result.rigthPercentage))
                                        .height(8.dp),
                                thickness = 8.dp,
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
            }
        }
    }
}

@Preview(showBackground = false)
@Composable
fun PreviewDailyBriefingNewsItemCompose() {
    GroundKmpAppTheme {
    }
}
