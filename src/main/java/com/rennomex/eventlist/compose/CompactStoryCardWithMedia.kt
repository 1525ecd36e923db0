/*
 * Renders one compact feed card for a Story: a header with label and location, then the title and
 * source beside an optional 60 dp thumbnail, a three-segment bias bar, and a footer with the date
 * and a menu icon. A viewed flag, derived from the environment's read-story settings, picks the
 * gray or normal text colors, the thumbnail saturation and the inputs to every bar color. Taps go
 * to the nullable StoryActions: the card opens the story, the source name opens its interest, the
 * thumbnail overlay enables graphic content and the dots open a menu. When environment and actions
 * are both null, fallback colors apply and every tap does nothing.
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.graphics.drawable.getBackgroundColorResource
import com.rennomex.core.ui.graphics.drawable.getMindPercent
import com.rennomex.eventlist.R as AppResources
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.eventlist.extensions.showMedia
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.extensions.getSimplifiedPercentage
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ThumborHelper
import java.net.URLDecoder

/**
 * position sets the card's top spacing and is sent as FeedPosition on click. section and
 * entryPoint are only forwarded into StoryClickParameters. environment and storyActions may be
 * null; every use goes through a safe call or a fallback.
 */
@Composable
fun CompactStoryCardWithMedia(
    item: Story,
    position: Int,
    environment: Environment?,
    storyActions: StoryActions?,
    section: String,
    entryPoint: String
) {
    // This is true only when an environment exists, its preferences report the hide-read setting
    // as exactly true, and the "filterViewed" feature is found and enabled. Because the elvis
    // operator binds tighter than &&, a missing featureStorage or feature yields false rather than
    // null. A null preferences object also gives false.
    val hideReadStories: Boolean = if (environment != null) {
        environment.preferences?.isHideReadStoriesEnabled == true && environment.featureStorage?.getFeature(
            "filterViewed"
        )?.enabled ?: false
    } else false

    // Each of the three parts, named as they stand here, later becomes one bar segment, and that
    // segment is drawn only when its value is above zero.
    val percentages = item.getSimplifiedPercentage()
    val leftPercentage = percentages.leftPercentage
    val centerPercentage = percentages.centerPercentage
    val rigthPercentage = percentages.rigthPercentage

    // The result feeds the bias-bar colors below, and the same isViewed call is repeated wherever
    // a text, icon or image color is chosen.
    val isViewed = item.isViewed(hideReadStories)
    // biasBarColor receives the viewed flag, the environment's left color (or the hex fallback
    // when no environment or color preferences exist) and a second color that depends on the
    // system theme.
    val colorBarLeft = biasBarColor(
        isViewed, environment?.colorPreferences?.getLeftColor() ?: "#204986",
        if (isSystemInDarkTheme()) "#DADBD6" else "#A6A6A1"
    )
    val colorBarRigth = biasBarColor(
        item.isViewed(hideReadStories),
        environment?.colorPreferences?.getRightColor() ?: "#802727",
        if (isSystemInDarkTheme()) "#767774" else "#393938"
    )
    // Unlike left and right, the environment's center color itself takes the dark-theme flag, so
    // it can change with the theme even when not viewed.
    val colorBarCenter = biasBarColor(
        item.isViewed(hideReadStories),
        environment?.colorPreferences?.getCenterColor(isSystemInDarkTheme()) ?: "#FFFFFF",
        if (isSystemInDarkTheme()) "#A6A6A1" else "#767774"
    )

    // Modifier order matters here. The first padding is the outer margin, so the click area and
    // rounded background start inside it. The second padding insets the content within the card.
    // Only the first card (position 0) gets 16 dp of top margin; all others get 8 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp, top = if (position == 0) 16.dp else
                8.dp, end = 16.dp, bottom = 8.dp
            )
            .clickable {
                // A fresh map is built on every tap, so the position recorded is the one passed in
                // the current composition.
                val parameters = HashMap<String, Any>()
                parameters["FeedPosition"] = position
                // The type is fixed to "EvRoom"; the remaining values come straight from the item
                // and the caller.
                storyActions?.selectStory(
                    StoryClickParameters(
                        section = section,
                        entryPoint = entryPoint,
                        eventId = item.id,
                        sourceId = item.sourceId,
                        eventTitle = item.title,
                        type = "EvRoom",
                        properties = parameters
                    )
                )
            }
            .background(
                colorResource(id = AppResources.color.cardBackgroundColor),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(
                start = 12.dp,
                top = 8.dp,
                end = 12.dp,
                bottom = 18.dp
            ), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Header row: the card label on the left and the location pushed to the right end.
        Row(
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                item.cardLabel,
                style = TextStyle(
                    color = colorResource(
                        id =
                        if (item.isViewed(
                                hideReadStories
                            )
                        )
                            AppResources.color.textColorViewed else
                            AppResources.color.textColor
                    ),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_680))
                )
            )

            // TextUtils.isEmpty is true for both null and zero-length input, so a missing location
            // renders as an empty string. weight(1f) takes all space the label leaves, and
            // wrapContentWidth(Alignment.End) right-aligns the text inside that space.
            Text(
                text = if (!TextUtils.isEmpty(item.location)) item.location.toString() else "",
                color = colorResource(
                    id =
                    if (item.isViewed(
                            hideReadStories
                        )
                    )
                        AppResources.color.textColorViewed else
                        AppResources.color.textColor
                ),
                fontSize = 12.sp,
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth(Alignment.End),
                fontFamily = FontFamily(Font(AppResources.font.universal_sans_480))
            )
        }
        // Body row: a text column that takes the spare width, plus the thumbnail when media is
        // shown.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets this column shrink to whatever the fixed 60 dp thumbnail and the 14
            // dp gap leave. Without media it spans the full row.
            Column(
                modifier = Modifier
                    .padding(end = 14.dp)
                    .weight(1f)
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long titles stop at four lines and end with an ellipsis.
                Text(
                    text = item.title, color =
                    colorResource(
                        id =
                        if (item.isViewed(hideReadStories))
                            AppResources.color.textColorViewed else
                            AppResources.color.textColor
                    ), fontSize = 18.sp,
                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_800)),
                    modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )

                // clickable comes before padding, so the 4 dp vertical padding also counts as tap
                // area for the source name.
                Text(
                    text = item.sourceName, color =
                    colorResource(
                        id =
                        if (item.isViewed(hideReadStories))
                            AppResources.color.textColorViewed else
                            AppResources.color.textColor
                    ), fontSize = 12.sp,
                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_480)),
                    modifier = Modifier
                        .clickable {
                            // The tap is handled by this inner clickable, not the card's, so it
                            // opens the source's interest and does not select the story.
                            storyActions?.openInterest(
                                InterestClickParameters(
                                    item.sourceInterestId,
                                    item.sourceName)
                            )
                        }
                        .padding(top = 4.dp, bottom = 4.dp)
                )
            }
            //image story
            if (item.imageUrl.showMedia()) {
                // The thumbnail appears only when showMedia returns true and imageUrl is non-null;
                // otherwise the text column fills the row.
                item.imageUrl?.let {
                    // TopStart alignment stacks the warning overlay directly on top of the image,
                    // since both are 60 dp squares.
                    Box(modifier = Modifier.padding(), contentAlignment = Alignment.TopStart)
                    {
                        // The stored URL is URL-decoded first, then the Thumbor sizing query built
                        // from 180 dp (converted to pixels) and the image's own width and height
                        // is appended, followed by a fixed quality parameter.
                        val src = URLDecoder.decode(
                            it.imageUrl,
                            "UTF-8"
                        ) + ThumborHelper.bunnySizingParamsWithOriginalSize(
                            dpToPx(180),
                            dpToPx(180),
                            it.width,
                            it.height
                        ) + "&quality=" + 86
                        // Resolved here, inside the composable scope, because stringResource may
                        // only be called during composition.
                        val imgdesc = stringResource(AppResources.string.story_image_description)
                        // The brand-color rounded background shows wherever the image has not
                        // drawn, such as during loading. The blur is 10 dp when isGraphicsEnabled
                        // returns false and 0 dp when it returns true, and the clip keeps the 8 dp
                        // corners on the final image.
                        val image = Modifier.width(60.dp)
                            .height(60.dp)
                            .background(
                                colorResource(id = AppResources.color.brandColor_66),
                                RoundedCornerShape(8.dp)
                            )
                            .blur(if (item.isGraphicsEnabled(environment?.graphicsContentHelper)) 0.dp else 10.dp)
                            .clip(RoundedCornerShape(8.dp))
                        // Saturation 0 renders a viewed story's thumbnail in grayscale. Saturation
                        // 1 is the identity matrix, so an unviewed thumbnail keeps its original
                        // colors.
                        val colorMatrixEnd =
                            if (item.isViewed(hideReadStories)) ColorMatrix().apply { setToSaturation(0F) } else ColorMatrix().apply { setToSaturation(1F) }

                        // FillHeight scales the image to the 60 dp height while keeping its aspect
                        // ratio, and the clip above cuts off any extra width.
                        AsyncImage(
                            model = src,
                            contentDescription = imgdesc,
                            modifier = image,
                            contentScale = ContentScale.FillHeight,
                            colorFilter = ColorFilter.colorMatrix(colorMatrixEnd),
                        )
                        // The overlay uses the same condition as the blur, so it appears exactly
                        // when the image is blurred.
                        if (!item.isGraphicsEnabled(environment?.graphicsContentHelper)) {
                            ConstraintLayout(
                                modifier = Modifier
                                    .width(60.dp)
                                    .height(60.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .clickable {
                                        // The helper is updated before StoryActions is told. With
                                        // a null environment only the StoryActions call runs, and
                                        // with both null the tap has no effect.
                                        environment?.graphicsContentHelper?.setContentEnable(item.id)
                                        storyActions?.enableGraphics(item.id)
                                    }
                            ) {
                                // Create references for the composables to constrain
                                val (graphicIV, descriptionFirstLine, descriptionSecondLine) = createRefs()
                                // The icon is constrained on all four sides to the parent, which
                                // centers it in the 60 dp square.
                                Image(
                                    painter = painterResource(id = AppResources.drawable.ic_graphic_content),
                                    contentDescription = stringResource(
                                        AppResources.string.warning_graphic_content
                                    ),
                                    modifier = Modifier.constrainAs(graphicIV) {
                                        top.linkTo(parent.top)
                                        bottom.linkTo(parent.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    })
                                // This first line sits between the icon's bottom and the second
                                // line's top, which chains the icon and both texts vertically.
                                Text(
                                    text = stringResource(AppResources.string.warning_graphic_content),
                                    color =
                                    colorResource(id = AppResources.color.universalWhite),
                                    fontSize = 24.sp,
                                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_800)),
                                    modifier =
                                    Modifier.constrainAs(descriptionFirstLine) {
                                        top.linkTo(graphicIV.bottom)
                                        bottom.linkTo(descriptionSecondLine.top)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    }
                                )

                                // The action hint is anchored only below the first line and
                                // centered horizontally.
                                Text(
                                    text = stringResource(AppResources.string.warning_graphic_action),
                                    color =
                                    colorResource(id = AppResources.color.universalWhite),
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)),
                                    modifier =
                                    Modifier.constrainAs(descriptionSecondLine) {
                                        top.linkTo(descriptionFirstLine.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        // The bias bar is drawn only when isNotEmpty holds, keeping the 18 dp row height. The 8 dp
        // segments sit at its bottom.
        if (percentages.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {

                // Segments with zero or negative values are skipped, and the rest share the row by
                // their getMindPercent weights. For example, weights 2 and 1 on the center and
                // right segments, with left at 0, give two thirds and one third of the width.
                if (leftPercentage > 0) {
                    // getBackgroundColorResource receives the segment key plus all three bar
                    // colors and returns the value wrapped in Color.
                    Divider(
                        color = Color(getBackgroundColorResource("left",colorBarLeft,colorBarRigth,colorBarCenter)),
                        modifier = Modifier
                            .weight(getMindPercent(leftPercentage))
                            .height(8.dp)
                    )
                }

                if (centerPercentage > 0) {
                    Divider(
                        color = Color(getBackgroundColorResource("center",colorBarLeft,colorBarRigth,colorBarCenter)),
                        modifier = Modifier.weight(getMindPercent(centerPercentage))
                            .height(8.dp)
                    )
                }

                if (rigthPercentage > 0) {
                    Divider(
                        color = Color(getBackgroundColorResource("right",colorBarLeft,colorBarRigth,colorBarCenter)),
                        modifier = Modifier.weight(getMindPercent(rigthPercentage))
                            .height(8.dp)
                    )
                }
            }
        }

        // Footer row: the date on the left and the menu icon at the far right.
        Row(modifier = Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

            Text(
                item.date,
                color =
                colorResource(
                    id =
                    if (item.isViewed(hideReadStories))
                        AppResources.color.textColorViewed else
                        AppResources.color.textColor
                ),
                fontSize = 12.sp,
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                fontFamily = FontFamily(Font(AppResources.font.universal_sans_480))
            )
            // The weighted spacer takes all free width, which pushes the menu icon to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = AppResources.drawable.ic_menu_dots),
                contentDescription = stringResource(AppResources.string.story_menu_image),
                modifier = Modifier
                    .size(24.dp)
                    .wrapContentWidth(Alignment.End)
                    .clickable {
                        // The whole item is handed over so the menu can act on it.
                        storyActions?.showBottomMenuDialog(item)
                    },
                colorFilter = ColorFilter.tint(
                    color = colorResource(
                        id =
                        if (item.isViewed(
                                hideReadStories
                            )
                        )
                            AppResources.color.textColorViewed else
                            AppResources.color.textColor
                    )
                )
            )
        }

    }
}

/**
 * Two previews render the card in light and dark mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun CompactStoryWithMediaPreview() {

    // Position 0 gives the first-card top margin. A null environment means hideReadStories is
    // false and the fallback bar colors apply. Null actions make every tap a no-op.
    val eventItem: Story = getDefaultStory(ItemType.EVENT_SMALL)
    CompactStoryCardWithMedia(eventItem, 0, null,null,"","" )

}
