/*
 * Renders one breaking-news entry as a tappable row with a 72dp thumbnail on the left and a
 * three-line title filling the rest. Three remembered flags drive the look: hideRead feeds viewed,
 * which greys the image and dims the title, and graphics decides whether the thumbnail is blurred
 * and covered by a warning overlay. A tap on the row sends a StoryClickParameters to onStoryClick.
 * A tap on the overlay first enables the event's content in contentGraphicsHelper and then passes
 * event.id to onEventIdClick.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.domain.storylist.TopEvent
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import io.ktor.http.encodeURLPath

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

@Composable
fun BreakingNewsItem(
    event: TopEvent,
    multiplatformEnvironment: MultiplatformEnvironment?,
    onStoryClick: ((StoryClickParameters) -> Unit)?,
    onEventIdClick: ((String) -> Unit)?
) {
    // Wrapping in the app theme makes every MaterialTheme.colorScheme read below resolve against
    // GroundKmpAppTheme's colors.
    GroundKmpAppTheme {
        // This is true only when an environment exists and both the hide-read preference and the
        // "filterViewed" feature return true. A null environment, preferences or features object
        // gives false. The remembered value is keyed on event alone.
        val hideRead by remember(event) {
            derivedStateOf {
                multiplatformEnvironment != null &&
                    multiplatformEnvironment.appPreferences?.isHideReadStoriesEnabled() == true &&
                    multiplatformEnvironment.appFeatures?.isFeatureEnabled("filterViewed") == true
            }
        }
        // The helper may be null here, and isGraphicsEnabled receives it as is.
        val graphics by remember(event) {
            derivedStateOf {
                event.isGraphicsEnabled(multiplatformEnvironment?.contentGraphicsHelper)
            }
        }
        // Because hideRead is read inside derivedStateOf, viewed follows changes in hideRead's
        // value as well as changes of event.
        val viewed by remember(event) {
            derivedStateOf {
                event.isViewed(hideRead)
            }
        }
        // The thumbnail path is URL-encoded and requested at 120dp square, converted to pixels by
        // dPToPX. That is larger than the 72dp box it is drawn in. The URL is rebuilt only when
        // thumbUrl changes.
        val imageUrl = remember(event.thumbUrl) {
            imageUrlWithSizeAndQuality(
                event.thumbUrl.encodeURLPath(),
                0,
                0,
                dPToPX(120),
                dPToPX(120),
                true,
                true,
            )
        }

        // The row has 8dp rounded corners, and the image below rounds only its start corners so
        // that it lines up with the row's left edge.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .wrapContentHeight()
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable {
                    // The tap reports fixed "TopFeed" and "BreakingNews" strings with the event
                    // id. When onStoryClick is null, the tap does nothing.
                    onStoryClick?.invoke(
                        StoryClickParameters(
                            "TopFeed",
                            "BreakingNews",
                            event.id,
                            "",
                            "",
                            false,
                        )
                    )
                }
        ) {
            // Box stacks its children, so the warning column is drawn on top of the same 72dp area
            // as the image.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.wrapContentHeight().wrapContentWidth()
            ) {
                // The environment's image loader is used when there is one. Otherwise Coil's
                // process-wide singleton loader for the current context is used.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .build(),
                    contentDescription = "Story image",
                    contentScale = ContentScale.FillHeight,
                    imageLoader = multiplatformEnvironment?.imageLoader
                        ?: SingletonImageLoader.get(LocalContext.current),
                    colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply {
                        // A saturation of 0 renders a viewed story's thumbnail in greyscale, and 1
                        // leaves its colors unchanged.
                        setToSaturation(if (viewed) 0f else 1f)
                    }),
                    // The thumbnail stays blurred until graphic content is revealed
                    modifier = Modifier
                        .width(72.dp)
                        .height(72.dp)
                        .background(
                            color = MaterialTheme.colorScheme.surfaceContainer,
                            shape = RoundedCornerShape(
                                topStart = 8.dp,
                                bottomStart = 8.dp,
                            )
                        )
                        .blur(radius = if (graphics) 0.dp else 10.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 8.dp,
                                bottomStart = 8.dp,
                            )
                        )
                )
                // The overlay exists only while graphic content is not enabled. Its own clickable
                // takes taps in the thumbnail area, so those taps reach this handler instead of
                // the row's story click.
                if (graphics.not()) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .width(72.dp)
                            .height(72.dp)
                            .clickable {
                                // The helper is updated before the caller is notified. Without an
                                // environment or helper, only the callback runs.
                                multiplatformEnvironment?.contentGraphicsHelper?.setContentEnable(event.id)
                                onEventIdClick?.invoke(event.id)
                            }
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                            contentDescription = "Warning graphics content image",
                        )
                        Text(
                            color = Color.White,
                            text = "Warning: Graphic Content",
                            fontSize = 24.sp,
                            fontFamily = FontFamily(Font(Res.font.sohne)),
                        )
                        Text(
                            color = Color.White,
                            text = "Tap to reveal",
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        )
                    }
                }
            }
            // Setting minLines and maxLines both to 3 keeps every title the same height: 3 × 19sp
            // line height is 57sp, which fits in the 72dp height at default font scale. Longer
            // titles end in an ellipsis, and weight 1f gives the text all the row width the
            // thumbnail leaves.
            Text(
                maxLines = 3,
                minLines = 3,
                overflow = TextOverflow.Ellipsis,
                text = event.title,
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                color = if (viewed) {
                    // Viewed stories get the muted onSurfaceVariant color, matching their
                    // greyscale thumbnail.
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    // Unviewed stories use the regular onSurface color.
                    MaterialTheme.colorScheme.onSurface
                },
                lineHeight = 19.sp,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .height(72.dp)
                    .weight(weight = 1f),
            )
        }
    }
}
