/*
 * Draws one compact story card as a composable: a header with a fixed label, a side badge and the
 * location; the title and source name beside an optional 60dp thumbnail; an optional three-part
 * bar built from item.getPercentage(); and a footer with the date and a menu icon. A single viewed
 * flag, built from a user preference and a feature flag, is passed to every isViewed call, so text
 * greying, image desaturation and bar colours all agree. Taps go to the nullable StoryActions
 * callbacks. With a null environment the card uses the built-in hex colours and treats stories as
 * unviewed, and the preview relies on this.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.graphics.drawable.getBackgroundColorResource
import com.rennomex.core.ui.graphics.drawable.getMindPercent
import com.rennomex.core.ui.graphics.drawable.getTextColor
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.eventlist.extensions.showMedia
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.domain.extensions.getBlindspotSide
import com.rennomex.multiplatform.ui.domain.extensions.getBlindspotText
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.extensions.getPercentage
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import java.net.URLDecoder
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ThumborHelper

/**
 * feedPosition sets the top padding and is sent with the story tap. Either environment or actions
 * may be null. A null environment gives default colours and no graphics helper, and a null actions
 * makes every tap do nothing.
 */
@Composable
@Suppress("CyclomaticComplexMethod")
fun BlindspotCompactCard(
    item: Story,
    feedPosition: Int,
    environment: Environment?,
    actions: StoryActions?
) {
    // Both conditions must hold. The `== true` comparisons turn a null environment, preferences,
    // feature storage or missing "filterViewed" feature into false, so the viewed styling then
    // never applies.
    val hideViewedEnabled = environment?.preferences?.isHideReadStoriesEnabled == true
        && environment?.featureStorage?.getFeature("filterViewed")?.enabled == true
    // scope holds the three percentages that drive the bar near the bottom, which is drawn only
    // when scope.isNotEmpty() is true.
    val scope = item.getPercentage()
    // Each bar colour is built the same way: biasBarColor receives the viewed flag, the user's
    // colour preference (or a fixed hex default when the environment is null) and a grey chosen by
    // dark theme.
    val leftColor = biasBarColor(
        item.isViewed(hideViewedEnabled),
        environment?.colorPreferences?.getLeftColor() ?: "#204986",
        if (isSystemInDarkTheme()) "#DADBD6" else "#A6A6A1"
    )
    val rightColor = biasBarColor(
        item.isViewed(hideViewedEnabled),
        environment?.colorPreferences?.getRightColor() ?: "#802727",
        if (isSystemInDarkTheme()) "#767774" else "#393938"
    )
    // Unlike the left and right preferences, the centre colour preference takes the dark-theme
    // flag itself, so its value can differ between themes.
    val centerColor = biasBarColor(
        item.isViewed(hideViewedEnabled),
        environment?.colorPreferences?.getCenterColor(isSystemInDarkTheme()) ?: "#FFFFFF",
        if (isSystemInDarkTheme()) "#A6A6A1" else "#767774"
    )
    // Kept in a local because this font resource is reused by the badge, location, source, and
    // date texts.
    val universalSans480 = R.font.universal_sans_480
    // Only the first card in the feed gets 16dp on top. For example, feedPosition 0 gives 16dp and
    // feedPosition 3 gives 8dp, so two adjacent cards sit 8dp bottom plus 8dp top apart.
    val paddingTop = if (feedPosition != 0) 8.dp else 16.dp
    // Modifier order matters here. The outer padding comes before clickable, so that margin does
    // not respond to taps. The background is applied after it, and the inner padding comes last,
    // so the content is inset inside the rounded card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = paddingTop, end = 16.dp, bottom = 8.dp)
            .clickable {
                // A new map is built on each tap, so the feed position sent is the one this card
                // was composed with.
                val paramsMap = hashMapOf<String, Any>()
                paramsMap["FeedPosition"] = feedPosition
                // The item's id, source id and title are passed along with fixed string and
                // boolean arguments. If actions is null, the tap is ignored.
                actions?.selectStory(
                    StoryClickParameters(
                        "Blindspot",
                        "Blindspot",
                        item.id,
                        item.sourceId,
                        item.title,
                        false,
                        "EvRoom",
                        paramsMap
                    )
                )
            }
            .background(
                colorResource(id = R.color.cardBackgroundColor),
                RoundedCornerShape(12.dp)
            )
            .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header height is fixed at 38dp and children are centred vertically, so the badge and
        // location line up with the label regardless of font metrics.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label always comes from the same string resource. Only the badge next to it
            // varies per story.
            Text(
                modifier = Modifier,
                text = stringResource(
                    id = R.string.blindspotText
                ),
                color = colorResource(id = R.color.textColor),
                fontSize = 14.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            )
            // The badge colour and the badge text both come from item.getBlindspotSide(), so they
            // always refer to the same side. The first padding spaces the badge from its
            // neighbours; the second pads text inside the coloured background.
            Text(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .background(
                        Color(getBackgroundColorResource(item.getBlindspotSide(), leftColor, rightColor, centerColor)),
                        RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 1.dp),
                text = item.getBlindspotText(),
                style = TextStyle(
                    color = Color(getTextColor(item.getBlindspotSide())),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(universalSans480)),
                    textAlign = TextAlign.Right,
                    lineHeight = 14.4.sp
                )
            )
            // weight(1f) makes this text take all the width the label and badge leave over, and
            // wrapContentWidth(End) pins it to the right edge. An empty or null location renders
            // as "", so the row keeps the same layout.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth(Alignment.End),
                text = if (!TextUtils.isEmpty(item.location)) item.location.toString() else "",
                color = colorResource(
                    id = if (item.isViewed(
                            hideViewedEnabled
                        )
                    ) R.color.textColorViewed else R.color.textColor
                ),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(universalSans480))
            )
        }
        // The body row holds the text column and, when media is shown, a thumbnail to its right.
        Row (
            modifier = Modifier
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the column whatever width the 60dp thumbnail leaves. When there is
            // no image, it spans the whole row.
            Column (
                modifier = Modifier
                    .padding(end = 14.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Titles longer than four lines are cut with an ellipsis.
                Text(
                    text = item.title,
                    color = colorResource(id =
                        if (item.isViewed(hideViewedEnabled)) R.color.textColorViewed
                        else R.color.textColor
                    ),
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                )
                // clickable is placed before the padding, so the 4dp above and below the source
                // name are also part of the tap area that opens the interest.
                Text(
                    modifier = Modifier
                        .clickable {
                            actions?.openInterest(
                                InterestClickParameters(
                                    item.sourceInterestId,
                                    item.sourceName
                                )
                            )
                        }
                        .padding(top = 4.dp, bottom = 4.dp),
                    text = item.sourceName,
                    color = colorResource(
                        id = if (item.isViewed(
                                hideViewedEnabled
                            )
                        ) R.color.textColorViewed
                        else R.color.textColor
                    ),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(universalSans480))
                )
            }
            // showMedia decides whether to show the thumbnail. The inner let still guards against
            // a null imageUrl and gives a non-null value for building the URL.
            if (item.imageUrl.showMedia()) {
                item.imageUrl?.let { imageUrl ->
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 0.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The request URL is the URL-decoded stored address, followed by sizing
                        // parameters for a 180dp square in pixels plus the image's original width
                        // and height, and then "&quality=86". The image is requested larger than
                        // the 60dp it is drawn at. The brand background shows behind the image,
                        // blur is 10dp whenever graphics are not enabled for the story, and the
                        // clip rounds the corners after the blur.
                        AsyncImage(
                            model =  URLDecoder.decode(imageUrl.imageUrl, "UTF-8") + ThumborHelper.bunnySizingParamsWithOriginalSize(
                                dpToPx(180),
                                dpToPx(180),
                                imageUrl.width,
                                imageUrl.height,
                            ) + "&quality=86",
                            contentDescription = stringResource(id = R.string.story_image_description),
                            modifier = Modifier
                                .width(60.dp)
                                .height(60.dp)
                                .background(
                                    colorResource(id = R.color.brandColor_66),
                                    RoundedCornerShape(8.dp)
                                )
                                .blur(radius = if (item.isGraphicsEnabled(environment?.graphicsContentHelper)) 0.dp else 10.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply {
                                // Saturation 0 turns a viewed story's thumbnail greyscale, while 1
                                // leaves the colours unchanged.
                                setToSaturation(
                                    if (item.isViewed(hideViewedEnabled)) 0f
                                    else 1f
                                )
                            })
                        )
                        // The overlay has the same 60dp size as the image and is stacked over it
                        // by the Box. It appears under the same condition that applies the blur.
                        if(!item.isGraphicsEnabled(environment?.graphicsContentHelper)){
                            ConstraintLayout(
                                modifier = Modifier
                                    .width(60.dp)
                                    .height(60.dp)
                                    .clickable {
                                        // Both calls receive item.id. The blur and this overlay go
                                        // away only after item.isGraphicsEnabled returns true on a
                                        // later composition.
                                        environment?.graphicsContentHelper?.setContentEnable(item.id)
                                        actions?.enableGraphics(item.id)
                                    }
                            ) {
                                // createRefs is destructured into the three references used to
                                // chain the icon, warning text and action text.
                                val (
                                    graphic,
                                    graphic_text,
                                    graphic_act
                                ) = createRefs()
                                // Constrained to all four parent edges, so the icon is centred in
                                // the 60dp box.
                                Image(
                                    modifier = Modifier
                                        .constrainAs(graphic) {
                                            top.linkTo(parent.top)
                                            bottom.linkTo(parent.bottom)
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                        },
                                    painter = painterResource(id = R.drawable.ic_graphic_content),
                                    contentDescription = stringResource(id = R.string.warning_graphic_content)
                                )
                                // Placed between the icon's bottom and the action text's top, and
                                // centred horizontally.
                                Text(
                                    modifier = Modifier
                                        .constrainAs(graphic_text) {
                                            top.linkTo(graphic.bottom)
                                            bottom.linkTo(graphic_act.top)
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                        },
                                    text = stringResource(id = R.string.warning_graphic_content),
                                    color = colorResource(id = R.color.universalWhite),
                                    fontSize = 24.sp,
                                    fontFamily = FontFamily(Font(R.font.universal_sans_800))
                                )
                                // Only top, start and end are linked, so this text hangs below the
                                // warning text without a bottom constraint.
                                Text(
                                    modifier = Modifier
                                        .constrainAs(graphic_act) {
                                            top.linkTo(graphic_text.bottom)
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                        },
                                    text = stringResource(id = R.string.warning_graphic_action),
                                    color = colorResource(id = R.color.universalWhite),
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.universal_sans_680))
                                )
                            }
                        }
                    }
                }
            }
        }
        // When getPercentage yields an empty result, no bar row is drawn at all.
        if (scope.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Each segment is added only for a percentage above zero, because Compose's weight
                // modifier rejects a weight of zero or less. Each segment's width share comes from
                // getMindPercent of its percentage, and its colour comes from the same lookup the
                // badge uses, keyed by a fixed side name.
                if(scope.leftPercentage > 0){
                    Divider(
                        modifier = Modifier
                            .weight(getMindPercent(scope.leftPercentage))
                            .height(8.dp),
                        color = Color(getBackgroundColorResource("left", leftColor, rightColor, centerColor)),
                    )
                }
                if(scope.centerPercentage > 0){
                    Divider(
                        modifier = Modifier
                            .weight(getMindPercent(scope.centerPercentage))
                            .height(8.dp),
                        color = Color(getBackgroundColorResource("center", leftColor, rightColor, centerColor)),
                    )
                }
                // The property name rigthPercentage is spelled this way on the scope type.
                if(scope.rigthPercentage > 0){
                    Divider(
                        modifier = Modifier
                            .weight(getMindPercent(scope.rigthPercentage))
                            .height(8.dp),
                        color = Color(getBackgroundColorResource("right", leftColor, rightColor, centerColor)),
                    )
                }
            }
        }
        // The footer has the date at the start and the menu icon at the end.
        Row(
            modifier = Modifier
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                text = item.date,
                color = colorResource(
                    id =
                    if (item.isViewed(hideViewedEnabled)) R.color.textColorViewed
                    else R.color.textColor
                ),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(universalSans480))
            )
            // The spacer takes all free width, pushing the menu icon to the right edge.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_menu_dots),
                contentDescription = stringResource(id = R.string.story_menu_image),
                modifier = Modifier
                    .size(24.dp)
                    .wrapContentWidth(Alignment.End)
                    .clickable {
                        // The whole Story is handed to the menu, not just its id.
                        actions?.showBottomMenuDialog(item)
                    },
                colorFilter = ColorFilter.tint(
                    colorResource(
                        id = if (item.isViewed(
                                hideViewedEnabled
                            )
                        ) R.color.textColorViewed
                        else R.color.textColor
                    )
                )
            )
        }
    }
}

/**
 * Two previews render the card once in light mode and once in night mode.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun BlindspotCompactCardPreview(){
    // The default story is built for ItemType.EVENT_COMPACT.
    val blindspot = getDefaultStory(ItemType.EVENT_COMPACT)
    // Position 0 gives the 16dp top padding. The null environment means default colours and no
    // viewed greying, and the null actions make every tap do nothing.
    BlindspotCompactCard(blindspot, 0, null, null)
}
