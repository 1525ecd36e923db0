/*
 * Renders a tappable card for one story, with an optional 120dp thumbnail on the left, the title
 * and location beside it, and a footer holding a source count and a menu icon. The per-story
 * values (whether media shows, the sized thumbnail URL, the graphic-content state and the seen
 * flag) are remembered with the story as key, so they are rebuilt when a different story fills the
 * same slot. A tap on the card marks it seen locally and reports StoryClickParameters. A tap on
 * the graphic-content overlay enables the content through the environment helper and calls
 * onEnableContent. The dots icon hands the story to onMenuItemClick.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.showMedia
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_sources
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.story_menu_image
import obdebex.ground_multiplatform.generated.resources.warning_graphic_action
import obdebex.ground_multiplatform.generated.resources.warning_graphic_content

import io.ktor.http.encodeURLPath

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The caller's eventId and sourceId become section and entryPoint of the click parameters, while
 * the story's own id and sourceId fill eventId and sourceId.
 */
@Composable
fun StorySimilarCardWithMedia(
    story: Story,
    environment: MultiplatformEnvironment?,
    eventId: String,
    sourceId: String,
    onStoryClick: (StoryClickParameters) -> Unit,
    onEnableContent: (contentId: String) -> Unit,
    onMenuItemClick: (story: Story) -> Unit,
) {

    // Keyed on story, so a new story passed into the same slot recomputes the media decision.
    val isMediaShown =
        remember(story) {
            story.imageUrl.showMedia()
        }
    // Null when the story has no image; otherwise the URL path is encoded and a 180dp square is
    // requested, converted to pixels by dPToPX, although it is drawn into a 120dp box.
    val imageUrlWithSize = remember(story) {
        story.imageUrl?.let {
            imageUrlWithSizeAndQuality(
                thumb = it.imageUrl.encodeURLPath(),
                thumbWidth = it.width,
                thumbHeight = it.height,
                width = dPToPX(180),
                height = dPToPX(180),
                smart = true,
                betterQuality = true
            )
        }
    }
    // Remembered per story only, so the environment captured on the first composition for this
    // story is the one the check keeps using; derivedStateOf recomputes only when snapshot state
    // read inside isGraphicsEnabled changes.
    val isGraphicsEnabledState = remember(story) {
        derivedStateOf { story.isGraphicsEnabled(environment?.contentGraphicsHelper) }
    }

    // Starts from the story's viewed status and can only be set to true here, by a card tap; a new
    // story value resets it.
    var isSeen by remember(story) { mutableStateOf(story.isViewed(hideReadStories = true)) }

    Column(
        modifier = Modifier.fillMaxWidth()
            .background(MaterialTheme.colorScheme.inverseSurface, shape = RoundedCornerShape(12.dp))
            .clickable {
                // The flag flips before the callback runs, so this card's title, location, footer
                // and image switch to the seen styling regardless of what the caller does with the
                // click.
                isSeen = true
                // For example, a story at index 3 sends properties {"FeedPosition" to 3}, with
                // type fixed to "EvRoom" and collapsed always false.
                onStoryClick(
                    StoryClickParameters(
                        section = eventId,
                        entryPoint = sourceId,
                        eventId = story.id,
                        sourceId = story.sourceId,
                        eventTitle = story.title,
                        collapsed = false,
                        type = "EvRoom",
                        properties = hashMapOf("FeedPosition" to story.index)
                    )
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Only an exact true shows the thumbnail; false or null drops the image box, and the
            // text column moves to the start of the row.
            if (isMediaShown == true) {
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Prefers the environment's loader and falls back to Coil's singleton for the
                    // current context when the environment or its loader is null.
                    val imageLoader = environment?.imageLoader
                        ?: SingletonImageLoader.get(LocalContext.current)
                    // The modifiers run in order: background, then blur, then clip to the same
                    // corner shape. Any value other than true gives a 10dp blur, so a null state
                    // blurs the image as much as false does.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageUrlWithSize)

                            .build(),
                        contentDescription = "Story image",
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .width(120.dp)
                            .height(120.dp)

                            .background(
                                color = MaterialTheme.colorScheme.surfaceContainer,
                                shape = RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 0.dp,
                                    bottomStart = 0.dp,
                                    bottomEnd = 12.dp
                                )
                            )

                            // Graphic content stays blurred until it is enabled
                            .blur(radius = if (isGraphicsEnabledState.value == true) 0.dp else 10.dp)
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 0.dp,
                                    bottomStart = 0.dp,
                                    bottomEnd = 12.dp
                                )
                            ),
                        contentScale = ContentScale.FillHeight,
                        // Seen stories are shown in grayscale
                        colorFilter = ColorFilter.colorMatrix(
                            ColorMatrix().apply {
                                // Saturation 0 renders the image in grayscale for seen stories,
                                // and 1 leaves the colours unchanged.
                                setToSaturation(if (isSeen) 0f else 1f)
                            }
                        )
                    )
                    // Only a strict false shows the prompt; a null state keeps the image blurred
                    // without offering a way to enable it.
                    if (isGraphicsEnabledState.value == false) {
                        Column(
                            modifier = Modifier.width(120.dp).height(120.dp).clickable {
                                // The helper is skipped when the environment or its helper is
                                // null, yet onEnableContent still fires; the blur lifts only once
                                // isGraphicsEnabled reports true on a later read.
                                environment?.contentGraphicsHelper?.setContentEnable(story.id)
                                onEnableContent(story.id)
                            },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The same warning string serves as this icon's description and as the
                            // heading below it.
                            Image(
                                painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                                contentDescription = stringResource(Res.string.warning_graphic_content),
                                modifier = Modifier
                            )
                            // White text sits over the blurred image.
                            Text(
                                text = stringResource(Res.string.warning_graphic_content),
                                color = md_theme_ground_universal_white,
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne)),
                            )
                            Text(
                                text = stringResource(Res.string.warning_graphic_action),
                                color = md_theme_ground_universal_white,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),

                                )
                        }
                    }
                }

            }
            // The fixed 120dp height matches the thumbnail, so the row keeps the same height with
            // or without an image.
            Column(
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 0.dp
                )
                    .height(120.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // The title is limited to four lines, with line height equal to font size, and the
                // last visible line ends in an ellipsis.
                Text(
                    text = story.title,
                    color = if (isSeen) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.inverseOnSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W800,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4

                )

                // A null or empty location becomes an empty string, so the line is still laid out
                // and the column keeps its spacing.
                Text(
                    text = story.location?.takeIf { it.isNotEmpty() } ?: "",
                    modifier = Modifier.wrapContentWidth(Alignment.Start),
                    color = if (isSeen) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.inverseOnSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    lineHeight = 14.4.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // Separates the image/text row from the footer.
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 8.dp
            )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // sourceCount picks the plural form and also fills the format argument. For example, 1
            // selects the singular form and 5 yields the plural form showing 5. weight(1f) takes
            // the remaining width, which pushes the icon to the end of the row.
            Text(
                text = pluralStringResource(
                    Res.plurals.coverage_sources,
                    story.sourceCount,
                    story.sourceCount
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
                color = if (isSeen) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.inverseOnSurface,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),

                )
            // The icon uses the same colour as the text, so it also dims once the card is seen.
            Image(
                painter = painterResource(Res.drawable.ic_m_menu_dots),
                contentDescription = stringResource(Res.string.story_menu_image),
                modifier = Modifier
                    .size(24.dp)
                    .wrapContentWidth(Alignment.End).clickable {
                        // Hands over the whole story. The icon's own clickable takes the tap, so
                        // the card's onStoryClick and isSeen update are not triggered from here.
                        onMenuItemClick(story)
                    },
                colorFilter = ColorFilter.tint(
                    if (isSeen) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.inverseOnSurface
                ),
            )

        }

    }
}
