/*
 * Draws one compact story card for a feed list with Jetpack Compose: a header with a label and
 * location, the title with a tappable source name, an optional three-part bias bar, and a footer
 * with the date and a menu icon. All shown text comes from the Story argument. The Environment,
 * when present, supplies the hide-read setting and the bar colors. Taps go to StoryActions: the
 * card body selects the story, the source name opens its interest and the dots icon opens the
 * bottom menu.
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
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
import com.rennomex.core.ui.graphics.drawable.getBackgroundColorResource
import com.rennomex.core.ui.graphics.drawable.getMindPercent
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.extensions.getSimplifiedPercentage
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import vc.ucic.adapters.environment.Environment

/**
 * feedPosition changes only the top padding and the click properties, and section and entryPoint
 * pass unchanged into the story click parameters. Both environment and actions may be null,
 * because every use of them goes through a ?. call. With null actions, taps do nothing.
 */
@Composable
fun CompactStoryCard(
    item: Story,
    feedPosition: Int,
    environment: Environment?,
    actions: StoryActions?,
    section: String,
    entryPoint: String
) {
    // Elvis binds tighter than &&, so this reads as (hide-read preference ?: false) &&
    // (filterViewed feature enabled ?: false). It is true only when both are on, and a null
    // environment, preference or feature counts as off. Through isViewed, the result decides
    // whether the card uses the viewed text color and bar colors.
    val hideRead = environment?.preferences?.isHideReadStoriesEnabled
        ?: false && environment?.featureStorage?.getFeature("filterViewed")?.enabled
        ?: false
    val simplifiedPercentage = item.getSimplifiedPercentage()

    // biasBarColor gets the story's viewed state, the side's color from the color preferences and
    // a grey that depends on the system dark theme. The color falls back to a fixed hex when the
    // environment or its preferences are null. The three calls differ only in the side and the
    // greys.
    val barColorLeft: String = biasBarColor(
        item.isViewed(hideRead),
        environment?.colorPreferences?.getLeftColor() ?: "#204986",
        if (isSystemInDarkTheme()) "#DADBD6" else "#A6A6A1"
    )
    val barColorRight: String = biasBarColor(
        item.isViewed(hideRead),
        environment?.colorPreferences?.getRightColor() ?: "#802727",
        if (isSystemInDarkTheme()) "#767774" else "#393938"
    )
    // Unlike the left and right lookups, the center color lookup itself takes the dark-theme flag.
    val barColorCenter: String = biasBarColor(
        item.isViewed(hideRead),
        environment?.colorPreferences?.getCenterColor(isSystemInDarkTheme()) ?: "#FFFFFF",
        if (isSystemInDarkTheme()) "#A6A6A1" else "#767774"
    )
    // Modifier order matters. The first padding is an outer margin outside both the tap area and
    // the background, and the last padding insets the content inside the rounded background. The
    // first card gets 16.dp on top. Later cards get 8.dp, which adds to the 8.dp bottom margin of
    // the card above for a 16.dp gap. A tap on the card calls selectStory with type EvRoom and a
    // properties map holding FeedPosition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = if (feedPosition != 0) 8.dp else 16.dp,
                end = 16.dp,
                bottom = 8.dp
            )
            .clickable(onClick = {
                val params = HashMap<String, Int>()
                params["FeedPosition"] = feedPosition
                actions?.selectStory(
                    StoryClickParameters(
                        entryPoint = entryPoint,
                        section = section,
                        eventId = item.id,
                        sourceId = item.sourceId,
                        eventTitle = item.title,
                        type = "EvRoom",
                        properties = params
                    )
                )
            })
            .background(
                color = colorResource(id = R.color.cardBackgroundColor),
                shape = RoundedCornerShape(12.dp)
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
        // Header row: the card label on the left, the location pushed to the right.
        Row(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.cardLabel,
                style = TextStyle(
                    color = colorResource(if (item.isViewed(hideRead)) R.color.textColorViewed else R.color.textColor),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(
                        Font(R.font.universal_sans_680)
                    )
                ),
            )
            // TextUtils.isEmpty is true for both null and empty, so a missing location becomes an
            // empty string instead of the text null.
            val location = if (!TextUtils.isEmpty(item.location)) item.location.toString() else ""
            // Weight 1f takes all width left after the label, and wrapContentWidth(End) then
            // aligns the text to the right edge of that space.
            Text(
                text = location, modifier = Modifier
                    .weight(weight = 1f)
                    .wrapContentWidth(Alignment.End),
                color = colorResource(if (item.isViewed(hideRead)) R.color.textColorViewed else R.color.textColor),
                fontSize = 12.sp,
                fontFamily = FontFamily(
                    Font(R.font.universal_sans_480)
                ),
            )
        }
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f lets the text column fill the row minus its 14.dp end padding.
            Column(
                modifier = Modifier
                    .padding(end = 14.dp)
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long titles are cut at four lines and end with an ellipsis.
                Text(
                    text = item.title,
                    modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                    color = colorResource(if (item.isViewed(hideRead)) R.color.textColorViewed else R.color.textColor),
                    fontSize = 18.sp,
                    fontFamily = FontFamily(
                        Font(R.font.universal_sans_800)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )
                // This clickable sits inside the card's clickable. Compose gives the tap to the
                // innermost clickable, so tapping the source name opens its interest without also
                // selecting the story.
                Text(
                    text = item.sourceName,
                    modifier = Modifier
                        .clickable(onClick = {
                            actions?.openInterest(
                                InterestClickParameters(
                                    interestId = item.sourceInterestId,
                                    interestName = item.sourceName
                                )
                            )
                        })
                        .padding(top = 4.dp, bottom = 4.dp),
                    color = colorResource(if (item.isViewed(hideRead)) R.color.textColorViewed else R.color.textColor),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(
                        Font(R.font.universal_sans_480)
                    )
                )
            }
        }
        // The bias bar is left out entirely when the simplified percentage is empty.
        if (simplifiedPercentage.isNotEmpty()) {
            // The row is 18.dp tall and bottom-aligned, so the 8.dp bars sit at its bottom with
            // 10.dp of space above them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Each segment is drawn only when its percentage is above zero. Its width is its
                // weight's share of the row: weights 2, 1 and 1 would give half, a quarter and a
                // quarter. The side string and all three computed colors go to
                // getBackgroundColorResource, and its result becomes the segment's Color.
                if (simplifiedPercentage.leftPercentage > 0) {
                    Divider(
                        modifier = Modifier
                            .weight(weight = getMindPercent(simplifiedPercentage.leftPercentage))
                            .height(8.dp),
                        color = Color(
                            getBackgroundColorResource(
                                side = "left",
                                leftColor = barColorLeft,
                                rightColor = barColorRight,
                                centerColor = barColorCenter
                            )
                        )
                    )
                }
                // The center segment uses the same rule and sits between left and right because of
                // the order of these blocks.
                if (simplifiedPercentage.centerPercentage > 0) {
                    Divider(modifier = Modifier
                        .weight(weight = getMindPercent(simplifiedPercentage.centerPercentage))
                        .height(8.dp),
                        color = Color(
                            getBackgroundColorResource(
                                side = "center",
                                leftColor = barColorLeft,
                                rightColor = barColorRight,
                                centerColor = barColorCenter
                            )
                        )
                    )
                }
                // The right segment comes last, so the bar always reads left, center, right.
                if (simplifiedPercentage.rigthPercentage > 0) {
                    Divider(
                        modifier = Modifier
                            .weight(weight = getMindPercent(simplifiedPercentage.rigthPercentage))
                            .height(8.dp),
                        color = Color(
                            getBackgroundColorResource(
                                side = "right",
                                leftColor = barColorLeft,
                                rightColor = barColorRight,
                                centerColor = barColorCenter
                            )
                        )
                    )
                }
            }
        }
        // Footer row: the date on the left, the menu icon on the right.
        Row(
            modifier = Modifier
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.date, modifier = Modifier
                    .wrapContentWidth(Alignment.Start),
                color = colorResource(if (item.isViewed(hideRead)) R.color.textColorViewed else R.color.textColor),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
            )
            // The weighted Spacer takes all free width, which pushes the icon to the row's end
            // whatever the date's length.
            Spacer(modifier = Modifier.weight(1f))
            // The icon is tinted with the same viewed or unviewed color as the card's text.
            Image(
                painter = painterResource(R.drawable.ic_menu_dots),
                contentDescription = stringResource(R.string.story_menu_image),
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // The whole Story is handed to the menu dialog, and with null actions the
                        // tap does nothing.
                        actions?.showBottomMenuDialog(item)
                    },
                colorFilter = ColorFilter.tint(
                    color = colorResource(
                        id = if (item.isViewed(hideRead)) R.color.textColorViewed else R.color.textColor
                    )
                )
            )
        }
    }
}

/**
 * Because isSystemInDarkTheme follows the preview's uiMode, the two previews also show the
 * different greys and center color.
 */
@Composable
// This will create the preview for Light Mode
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
// This will create the preview for Dark Mode
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
fun CompactStoryPreview() {
    // With a null environment, hideRead is false and the fallback hex colors are used, and null
    // actions make taps no-ops. The last two positional arguments fill section and entryPoint with
    // empty strings.
    CompactStoryCard(
        item = getDefaultStory(ItemType.EVENT_COMPACT), feedPosition = 0,
        environment = null,
        actions = null, "", ""
    )
}
