/*
 * Draws a tappable story card in Jetpack Compose: an optional 105dp thumbnail with a
 * graphic-content warning overlay, a title and location/date column beside it, and a footer with a
 * source count and a menu icon. StoryOnMapCardWithMedia reads a preference and a feature flag from
 * the nullable Environment to decide whether viewed stories are dimmed. It then routes taps to
 * StoryActions: the card body selects the story, the overlay enables graphics, and the dots icon
 * opens a bottom menu. When actions is null every tap is a no-op. The preview renders the card
 * with no environment or actions.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.rennomex.core.ui.dpToPx
import com.rennomex.eventlist.R as AppResources
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import java.net.URLDecoder
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ThumborHelper

@Composable
fun StoryOnMapCardWithMedia(
    item: Story,
    feedPosition: Int,
    environment: Environment?,
    actions: StoryActions?,
    section: String,
    entryPoint: String,
) {
    val preferences = environment?.preferences
    // True only when both the user's hide-read preference and the "filterViewed" feature are
    // enabled; a null environment, preferences, storage or feature makes it false. The value is
    // passed to every isViewed call below, which drives both greyscale and the viewed text colour.
    val hideReadStories = preferences?.isHideReadStoriesEnabled == true && environment?.featureStorage?.getFeature("filterViewed")?.enabled == true
    Column(horizontalAlignment = Alignment.Start, modifier = Modifier
        .fillMaxWidth()
        .background(
            color = colorResource(id = AppResources.color.interfaceBackground),
            shape = RoundedCornerShape(12.dp)
        )
        .clickable {
            // Arguments are positional: section, entry point, story id, source id, title, a false
            // flag, the "EvRoom" label, and a map carrying the card's feedPosition under
            // "FeedPosition".
            actions?.selectStory(
                StoryClickParameters(
                    section,
                    entryPoint,
                    item.id,
                    item.sourceId,
                    item.title,
                    false,
                    "EvRoom",
                    hashMapOf("FeedPosition" to feedPosition)
                ))
        }) {
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
            // The thumbnail and its overlay exist only when the story has an imageUrl; without one
            // the row holds just the text column.
            item.imageUrl?.let {
                Box(
                    Modifier
                        .padding()
                ) {
                    // The stored URL is percent-decoded as UTF-8, then the helper's sizing
                    // parameters are appended, built from a 180dp square target converted to
                    // pixels plus the image's original width and height, followed by a fixed
                    // quality of 86.
                    val imageUrl = URLDecoder.decode(
                        it.imageUrl, "UTF-8",
                    ) + "${ThumborHelper.bunnySizingParamsWithOriginalSize(
                        dpToPx(180),
                        dpToPx(180),
                        it.width,
                        it.height,
                    )}&quality=86"

                    // The image is blurred by 10dp until graphics are enabled for this story, and
                    // it is clipped to the same shape as its background so the rounded corners
                    // match.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = stringResource(AppResources.string.story_image_description),
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .width(105.dp)
                            .height(105.dp)
                            .background(
                                colorResource(id = AppResources.color.brandColor_66),
                                RoundedCornerShape(12.dp, 0.dp, 12.dp, 0.dp),
                            )
                            .blur(
                                if (item.isGraphicsEnabled(environment?.graphicsContentHelper)) 0.dp else 10.dp
                            )
                            .clip(RoundedCornerShape(12.dp, 0.dp, 12.dp, 0.dp)),
                        colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply {
                            // A saturation of 0 renders viewed stories in greyscale, while 1
                            // leaves the colours unchanged.
                            setToSaturation(if (item.isViewed(hideReadStories)) 0f else 1f)
                        })
                    )
                    // Warning overlay shown until graphic content is enabled for this story
                    if (!item.isGraphicsEnabled(environment?.graphicsContentHelper)) {
                        // The overlay has the image's 105dp size and is drawn after it in the Box,
                        // so it sits on top. Its own clickable consumes taps there, so a tap on
                        // the warning does not also trigger the card's selectStory click.
                        ConstraintLayout(modifier = Modifier
                            .width(105.dp)
                            .height(105.dp)
                            .clickable {
                                // Both the helper and the actions receive the same item.id, so the
                                // enabled state is recorded and reported for this story only.
                                environment?.graphicsContentHelper?.setContentEnable(item.id)
                                actions?.enableGraphics(item.id)
                            }) {
                            // The refs stack vertically: the icon is centred in the parent, the
                            // warning text sits between the icon and the action label, and the
                            // label hangs below the warning.
                            val (image, warning, actionLabel) = createRefs()
                            Image(
                                painterResource(id = AppResources.drawable.ic_graphic_content),
                                contentDescription = stringResource(AppResources.string.warning_graphic_content),
                                modifier = Modifier.constrainAs(image) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                            )
                            Text(
                                text = stringResource(id = AppResources.string.warning_graphic_content),
                                modifier = Modifier.constrainAs(warning) {
                                    top.linkTo(image.bottom)
                                    bottom.linkTo(actionLabel.top)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                                color = colorResource(id = AppResources.color.universalWhite),
                                fontSize = 24.sp,
                                fontFamily = FontFamily(
                                    Font(AppResources.font.universal_sans_800)
                                )
                            )
                            Text(
                                text = stringResource(id = AppResources.string.warning_graphic_action),
                                modifier = Modifier.constrainAs(actionLabel) {
                                    top.linkTo(warning.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                                color = colorResource(id = AppResources.color.universalWhite),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(
                                    Font(AppResources.font.universal_sans_680)
                                )
                            )
                        }
                    }
                }
            }
            // The fixed 105dp height matches the thumbnail, so the date line lines up with the
            // image's bottom edge.
            Column(modifier = Modifier.height(105.dp), horizontalAlignment = Alignment.Start) {
                // Setting minLines and maxLines both to 5 reserves five lines whatever the title
                // length, which keeps every card the same height; longer titles are cut with an
                // ellipsis.
                Text(
                    text = item.title,
                    modifier = Modifier.padding(
                        start = 8.dp,
                        top = 4.dp,
                        end = 8.dp
                    ),
                    color = colorResource(id = if (item.isViewed(hideReadStories)) AppResources.color.textColorViewed else AppResources.color.textColor),
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    minLines = 5
                )
                // This weighted spacer absorbs the free height and pushes the date text to the
                // bottom of the column.
                Spacer(modifier = Modifier.weight(1f))
                // TextUtils.isEmpty treats both null and "" as empty. For example, location
                // "Berlin" and date "2h" give "Berlin · 2h", while an empty location leaves just
                // "2h".
                val date =
                    if (!TextUtils.isEmpty(item.location)) item.location + " \u00b7 " + item.date else item.date

                Text(
                    text = date,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .wrapContentWidth(Alignment.Start),
                    color = colorResource(id = if (item.isViewed(hideReadStories)) AppResources.color.textColorViewed else AppResources.color.textColor),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_480))
                )
            }
        }
        // The gap separates the thumbnail row from the footer.
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 4.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // sourceCount both picks the plural form and fills the format argument, so in English
            // 1 selects the singular form and 3 the plural. The weight makes the text take all
            // width left over by the 24dp icon.
            Text(
                text = pluralStringResource(id = AppResources.plurals.coverage_sources, count = item.sourceCount, item.sourceCount),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
                color = colorResource(id = if (item.isViewed(hideReadStories)) AppResources.color.textColorViewed else AppResources.color.textColor),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(AppResources.font.universal_sans_680))
            )
            // The tint follows the same viewed rule as the texts, so the icon dims together with
            // them.
            Image(
                painterResource(AppResources.drawable.ic_menu_dots),
                contentDescription = stringResource(id = AppResources.string.story_menu_image),
                modifier = Modifier
                    .size(24.dp)
                    .wrapContentWidth(Alignment.End)
                    .clickable {
                        // The whole Story is handed to the menu rather than just its id.
                        actions?.showBottomMenuDialog(item)
                    },
                colorFilter = ColorFilter.tint(
                    colorResource(id = if (item.isViewed(hideReadStories)) AppResources.color.textColorViewed else AppResources.color.textColor)
                )
            )
        }
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0)
@Composable
fun StoryOnMapPreview(@PreviewParameter(StoryPreviewProvider::class) story: Story) {
    // The story is copied with type EVENT_DEFAULT and shown at feed position 0, with null
    // environment and actions and empty section and entry point, so the preview shows the
    // non-dimmed styling and its taps do nothing.
    StoryOnMapCardWithMedia(story.copy(type = ItemType.EVENT_DEFAULT), 0, null, null, "", "")
}
