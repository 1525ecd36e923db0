/*
 * Renders one story as a feed card, made of an optional top image, a header with label and
 * location, a title and source, a left/center/right coverage bar, and a footer with the date and a
 * menu button. The card first derives shared state: whether viewed stories are filtered, the three
 * bar colours, and one bias bucket picked by pickBiasBucket that supplies the title, source and
 * ids used by the click handlers. When the story is viewed, isViewed(filterViewed) switches every
 * text and icon colour to its viewed variant and turns the image grayscale. isGraphicsEnabled
 * decides whether the image is blurred and covered by a tap-to-reveal warning. All user actions go
 * through the nullable StoryActions, so with null actions the card renders but its clicks do
 * nothing.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.graphics.drawable.getBackgroundColorResource
import com.rennomex.core.ui.graphics.drawable.getMindPercent
import com.rennomex.eventlist.R as AppResources
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.eventlist.extensions.showMedia
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.StoryMedia
import com.rennomex.multiplatform.ui.domain.extensions.getPositionForBias
import com.rennomex.multiplatform.ui.domain.extensions.getSimplifiedPercentage
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import java.net.URLDecoder
import kotlin.math.roundToInt
import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.getSimpleLabel
import vc.ucic.helper.ScreenHelper
import vc.ucic.helper.ThumborHelper

/**
 * Draws the card for item. The feedPosition sets the top margin and is sent with the story click.
 * The section and entryPoint are passed unchanged into StoryClickParameters. The environment and
 * actions may be null; then preference colours, viewed filtering and graphic-content state fall
 * back to defaults.
 */
@Composable
fun StoryCardWithMedia(
    item: Story,
    feedPosition: Int,
    environment: Environment?,
    actions: StoryActions?,
    section: String,
    entryPoint: String,
){

    val preferences = environment?.preferences
    // The flag is true only when preferences exist, hide-read is on and the "filterViewed" feature
    // is enabled. Every isViewed call below receives this same flag, so all viewed styling depends
    // on it.
    val filterViewed = preferences != null && preferences.isHideReadStoriesEnabled
            && environment?.featureStorage?.getFeature("filterViewed")?.enabled == true

    val simplifiedPercentage = item.getSimplifiedPercentage()

    // Each bar colour is built from the viewed state, the user's colour preference (or a fixed
    // fallback when none is available) and a theme-dependent alternate. All three are later passed
    // together to getBackgroundColorResource, which selects one per segment.
    val leftBarColor = biasBarColor(item.isViewed(filterViewed), environment?.colorPreferences?.getLeftColor() ?: "#204986", if (isSystemInDarkTheme()) "#DADBD6" else "#A6A6A1")
    val rightBarColor = biasBarColor(item.isViewed(filterViewed), environment?.colorPreferences?.getRightColor() ?: "#802727", if (isSystemInDarkTheme()) "#767774" else "#393938")
    val centerBarColor = biasBarColor(item.isViewed(filterViewed), environment?.colorPreferences?.getCenterColor(isSystemInDarkTheme()) ?: "#FFFFFF", if (isSystemInDarkTheme()) "#A6A6A1" else "#767774")

    // This position is the index pickBiasBucket uses into carouselBias when that list is not
    // empty.
    val positionForBias = item.getPositionForBias(simplifiedPercentage)
    val biasBucket = item.pickBiasBucket(positionForBias)

    // These pixel sizes are only used to request a resized image from ThumborHelper. The displayed
    // image keeps a 16:9 aspect ratio whatever they are. For example, a screenWidth of 1000 gives
    // an imageHeight of 750.
    val screenWidth = ScreenHelper.getScreenWidthNoContext() - 28.dpToPx()
    val imageHeight = (screenWidth * 3) / 4
    // Only the first card in the feed gets a 16dp top margin; all later cards get 8dp, so gaps
    // between cards stay even. A tap anywhere on the card that is not consumed by an inner
    // clickable selects the story.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(16.0.dp, if (feedPosition == 0) 16.0.dp else 8.0.dp, 16.0.dp, 8.0.dp)
        .background(colorResource(id = AppResources.color.cardBackgroundColor), RoundedCornerShape(12.0.dp))
        .clickable {
            // The feed position is sent in an extra map under the key "FeedPosition".
            val map = HashMap<String, Any>()
            map["FeedPosition"] = feedPosition
            // The sourceId comes from the chosen bias bucket rather than straight from the story,
            // so a carousel story reports the source of the bucket at positionForBias.
            actions?.selectStory(StoryClickParameters(section, entryPoint, item.id, biasBucket.sourceId, item.title, false, "EvRoom", map))
        }) {

        Box(Modifier.fillMaxWidth()) {
            // Nothing is drawn in the image area when imageUrl is null or showMedia() is false;
            // the text section then sits at the top of the card.
            item.imageUrl?.let {
                if (it.showMedia()) {
                    // The stored URL is URL-decoded first, then the sizing parameters from
                    // ThumborHelper and a fixed quality parameter are appended to it in that
                    // order.
                    val imageLink = URLDecoder.decode(it.imageUrl, "UTF-8") +
                            ThumborHelper.bunnySizingParamsWithOriginalSize(screenWidth, imageHeight, it.width, it.height) +
                            "&quality=86"
                    // A 10dp blur is applied while graphic content is not enabled. A saturation of
                    // 0 draws viewed stories in grayscale, and 1 leaves the colours unchanged.
                    AsyncImage(
                        model = imageLink,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .background(colorResource(id = AppResources.color.brandColor_66),
                                RoundedCornerShape(topStart = 12.0.dp, topEnd = 12.0.dp))
                            .blur((if (item.isGraphicsEnabled(environment?.graphicsContentHelper)) 0 else 10).dp)
                            .clip(RoundedCornerShape(topStart = 12.0.dp, topEnd = 12.0.dp)),
                        contentDescription = stringResource(id = AppResources.string.story_image_description),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(if (item.isViewed(filterViewed)) 0f else 1f) }))
                    // The warning overlay is drawn in the same Box after the image, so it sits on
                    // top of the blurred picture. Tapping it first records the story id in the
                    // graphics helper, then notifies the actions through enableGraphics.
                    if (!item.isGraphicsEnabled(environment?.graphicsContentHelper)) {
                        // The overlay has a fixed 195dp height and is not derived from the image's
                        // 16:9 height, with a 16dp bottom padding inside it.
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(195.0.dp)
                                .padding(0.0.dp, 0.0.dp, 0.0.dp, 16.0.dp)
                                .clickable {
                                    environment?.graphicsContentHelper?.setContentEnable(item.id)
                                    actions?.enableGraphics(item.id)
                                }
                        ) {
                            // These three refs form a vertical stack: the icon is centred, the
                            // warning text sits under the icon, and the action text sits under the
                            // warning text.
                            val (icon, text, action) = createRefs()

                            // Linking the icon to all four parent edges centres it; the two texts
                            // are then placed relative to it.
                            Image(
                                modifier = Modifier.constrainAs(icon) {
                                    top.linkTo(parent.top, 0.0.dp)
                                    bottom.linkTo(parent.bottom, 0.0.dp)
                                    start.linkTo(parent.start, 0.0.dp)
                                    end.linkTo(parent.end, 0.0.dp)
                                },
                                painter = painterResource(id = AppResources.drawable.ic_graphic_content),
                                contentDescription = stringResource(id = AppResources.string.warning_graphic_content))

                            Text(
                                text = stringResource(id = AppResources.string.warning_graphic_content),
                                color = colorResource(id = AppResources.color.universalWhite),
                                modifier = Modifier.constrainAs(text) {
                                    // The warning text's bottom is tied to the action text's top,
                                    // so the two texts stay stacked directly below the icon.
                                    top.linkTo(icon.bottom, 0.0.dp)
                                    bottom.linkTo(action.top, 0.0.dp)
                                    start.linkTo(parent.start, 0.0.dp)
                                    end.linkTo(parent.end, 0.0.dp)
                                },
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(AppResources.font.universal_sans_800))
                            )

                            Text(
                                text = stringResource(id = AppResources.string.warning_graphic_action),
                                color = colorResource(id = AppResources.color.universalWhite),
                                modifier = Modifier.constrainAs(action) {
                                    top.linkTo(text.bottom, 0.0.dp)
                                    start.linkTo(parent.start, 0.0.dp)
                                    end.linkTo(parent.end, 0.0.dp)
                                },
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(AppResources.font.universal_sans_680))
                            )
                        }
                    }
                }
            }
        }

        // The text section uses 12dp side padding and a larger 18dp bottom padding, which closes
        // off the card.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(12.0.dp, 8.0.dp, 12.0.dp, 18.0.dp)) {
            // The label keeps its natural width on the left. The location uses weight(1f, fill =
            // false) with end alignment, so it takes only the space left over, hugs the right edge
            // and shrinks before the label does.
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(38.0.dp)
                    .fillMaxWidth()) {
                Text(
                    text = item.cardLabel,
                    color = if (item.isViewed(filterViewed)) colorResource(id = AppResources.color.textColorViewed) else colorResource(id = AppResources.color.textColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)))
                Text(
                    text = if (!TextUtils.isEmpty(item.location)) item.location.toString() else "",
                    color = if (item.isViewed(filterViewed)) colorResource(id = AppResources.color.textColorViewed) else colorResource(id = AppResources.color.textColor),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_480)),
                    modifier = Modifier
                        .weight(1.0f, false)
                        .wrapContentWidth(Alignment.End),)
            }
            Spacer(modifier = Modifier.height(4.0.dp))
            // The title comes from the bias bucket; for a story without carousel entries this is
            // the story's own title, and it is cut with an ellipsis after three lines.
            Text(
                text = biasBucket.title,
                color = if (item.isViewed(filterViewed)) colorResource(id = AppResources.color.textColorViewed) else colorResource(id = AppResources.color.textColor),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(AppResources.font.universal_sans_800)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3)
            // Tapping the source name opens an interest using the bucket's interestId and
            // sourceName. In the fallback bucket, interestId is the story's sourceId.
            Text(
                text = biasBucket.sourceName,
                color = if (item.isViewed(filterViewed)) colorResource(id = AppResources.color.textColorViewed) else colorResource(id = AppResources.color.textColor),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(AppResources.font.universal_sans_480)),
                modifier = Modifier
                    .padding(0.0.dp, 4.0.dp, 0.0.dp, 0.0.dp)
                    .clickable { actions?.openInterest(InterestClickParameters(biasBucket.interestId, biasBucket.sourceName)) })
            // The coverage bar is drawn only when there is percentage data, and each segment only
            // when its share is above zero. Each segment's width weight comes from getMindPercent,
            // and fill = false lets a segment be narrower than its weight. For example, a left
            // share of 33.6 is labelled "34".
            if (simplifiedPercentage.isNotEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.0.dp, 14.0.dp, 0.0.dp, 0.0.dp)) {
                    // Left and right segments use white text, center uses black, and all three
                    // switch to the inverted text colour when the story is viewed.
                    if (simplifiedPercentage.leftPercentage > 0.0f) Text(
                        text = stringResource(id = AppResources.string.l_coverage, simplifiedPercentage.leftPercentage.roundToInt().toString()),
                        color = if (item.isViewed(filterViewed)) colorResource(id = AppResources.color.textColorInverted) else colorResource(id = AppResources.color.universalWhite),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(getMindPercent(simplifiedPercentage.leftPercentage),
                            false)
                            .height(18.0.dp)
                            .background(Color(getBackgroundColorResource("left", leftBarColor, rightBarColor, centerBarColor)))
                            .wrapContentHeight())

                    if (simplifiedPercentage.centerPercentage > 0.0f) Text(
                        text = stringResource(id = AppResources.string.c_coverage, simplifiedPercentage.centerPercentage.roundToInt().toString()),
                        color = if (item.isViewed(filterViewed)) colorResource(id = AppResources.color.textColorInverted) else colorResource(id = AppResources.color.universalBlack),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(getMindPercent(simplifiedPercentage.centerPercentage),
                            false)
                            .height(18.0.dp)
                            .background(Color(getBackgroundColorResource("center", leftBarColor, rightBarColor, centerBarColor)))
                            .wrapContentHeight())

                    // The right share is read from the rigthPercentage property and follows the
                    // same rules as the left segment.
                    if (simplifiedPercentage.rigthPercentage > 0.0f) Text(
                        text = stringResource(id = AppResources.string.r_coverage, simplifiedPercentage.rigthPercentage.roundToInt().toString()),
                        color = if (item.isViewed(filterViewed)) colorResource(id = AppResources.color.textColorInverted) else colorResource(id = AppResources.color.universalWhite),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(getMindPercent(simplifiedPercentage.rigthPercentage),
                            false)
                            .height(18.0.dp)
                            .background(Color(getBackgroundColorResource("right", leftBarColor, rightBarColor, centerBarColor)))
                            .wrapContentHeight())
                }
            }
            // The footer places the date on the left and the menu icon on the right.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.0.dp, 10.0.dp, 0.0.dp, 0.0.dp)) {
                val (date, menu) = createRefs()

                Text(
                    text = item.date,
                    color = if (item.isViewed(filterViewed)) colorResource(id = AppResources.color.textColorViewed) else colorResource(id = AppResources.color.textColor),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_480)),
                    modifier = Modifier.constrainAs(date) {
                        top.linkTo(parent.top, 0.0.dp)
                        bottom.linkTo(parent.bottom, 0.0.dp)
                        start.linkTo(parent.start, 0.0.dp)
                        end.linkTo(menu.start, 0.0.dp)
                        // With fillToConstraints, the date may use only the space between the
                        // parent start and the menu's start, so a long date cannot run under the
                        // icon.
                        width = Dimension.fillToConstraints
                    })
                // The menu icon's click is handled by BottomMenuClickAction, which binds the
                // current actions and item to open the bottom menu.
                Image(
                    modifier = Modifier
                        .size(24.0.dp)
                        .constrainAs(menu) {
                            top.linkTo(parent.top, 0.0.dp)
                            bottom.linkTo(parent.bottom, 0.0.dp)
                            end.linkTo(parent.end, 0.0.dp)
                        }
                        .clickable(onClick = BottomMenuClickAction(actions, item)),
                    painter = painterResource(id = AppResources.drawable.ic_menu_dots),
                    contentDescription = stringResource( id = AppResources.string.story_menu_image),
                    colorFilter = ColorFilter.tint( if (item.isViewed(filterViewed)) colorResource(id = AppResources.color.textColorViewed) else colorResource(id = AppResources.color.textColor)))
            }
        }
    }
}

/**
 * Two previews render the same card in light and dark mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0)
@Composable
fun StoryPreview() {
    // With null environment and actions, the preview uses the fallback bar colours, leaves
    // filterViewed false and treats graphics as enabled, and its clicks do nothing.
    StoryCardWithMedia(
        item = getDefaultStory().copy(type = ItemType.EVENT_DEFAULT).copy(imageUrl = StoryMedia("", false,true, 0, 0,)),
        feedPosition = 0,
        environment = null,
        actions = null,
        section = "",
        entryPoint = ""
    )
}

/**
 * Chooses the bucket that supplies the card's title, source and ids. If carouselBias is empty, a
 * single bucket is built from the story's own fields, with null locations turned into empty
 * strings. Otherwise, positionForBias must be a valid index into carouselBias.
 */
private fun Story.pickBiasBucket(positionForBias: Int): BiasBucket {
    return if (carouselBias.isEmpty()) {
        BiasBucket(
            label = getSimpleLabel(this.bias),
            description = this.description,
            labelIcon = "",
            eventId = this.id,
            sourceId = sourceId,
            interestId = sourceId,
            title = this.title,
            date = this.date,
            location = this.location ?: "",
            tier = "",
            storyLocation = this.location ?: "",
            storyDate = this.date,
            sourceIcon = this.sourceIcon,
            sourceName = this.sourceName,
            sourcesIcons = listOf(this.sourceIcon),
            0,
            1,
            1,
            "",
            ""
        )
    } else {
        carouselBias[positionForBias]
    }
}

/**
 * Returns false only when the image is marked opt-in, a helper is present and the helper has not
 * enabled content for this id. A null image, a media item that is not opt-in, or a null helper all
 * count as enabled, so no blur or warning is shown.
 */
fun Story.isGraphicsEnabled(helper: GraphicsContentHelper?): Boolean {
    return !(imageUrl?.optInMedia == true) || helper == null || helper.isContentEnabled(id)
}
