/*
 * Shows a horizontally scrolling row of feed chips built from a FeedSwitch, styling each chip by
 * whether its option is selected and reporting taps through an optional FeedSelectionListener. The
 * composable keys a LaunchedEffect on the item, so each new FeedSwitch animates the row to its
 * first selected option. The three internal helpers turn the selected flag into the background
 * colour, text colour and font resources the chips use. A preview renders three options with no
 * listener.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.core.ui.dpToPx
import com.rennomex.eventlist.R
import com.rennomex.eventlist.listener.FeedSelectionListener
import com.rennomex.multiplatform.ui.domain.FeedOption
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import kotlinx.collections.immutable.toImmutableList

@Composable
fun HomeFeedSwitchUiItem(
    item: FeedSwitch,
    feedSelectionListener: FeedSelectionListener?,
) {
    // One list state is shared by the snap provider and the LazyRow, so flings settle on item
    // boundaries of the same list that is scrolled programmatically.
    val lazyListState = rememberLazyListState()
    val snapFlingBehavior = rememberSnapFlingBehavior(
        snapLayoutInfoProvider = remember(lazyListState) {
            // Remembered per state so recomposition does not build a new provider and reset
            // snapping.
            SnapLayoutInfoProvider(lazyListState)
        }
    )

    // Scroll to the first selected item
    LaunchedEffect(item) {
        // indexOfFirst yields -1 when no option is selected or the list is empty, which matches
        // neither branch below, so the row is left where it is.
        val selectedIndex = item.feeds.indexOfFirst { it.isSelected }

        when {
            // First item selected → scroll to 0 with small padding
            selectedIndex == 0 && item.feeds.isNotEmpty() -> {
                // animateScrollToItem takes pixels, hence dpToPx; a negative offset places the
                // item that far in from the start edge instead of flush against it.
                lazyListState.animateScrollToItem(
                    index = 0,
                    scrollOffset = -dpToPx(8)
                )
            }

            // Other item selected → scroll to it with a larger offset
            selectedIndex > 0 -> {
                // For example, with option 3 selected the row scrolls so chip 3 starts about 64dp
                // from the left, keeping part of the previous chip visible.
                lazyListState.animateScrollToItem(
                    index = selectedIndex,
                    scrollOffset = -dpToPx(64)
                )
            }
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 16.dp),
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = snapFlingBehavior
    ) {
        val feeds = item.feeds

        items(
            count = feeds.size
        ) { index ->
            val feedOption = feeds[index]

            // Modifiers apply outside-in: the first padding sits outside the clip and background,
            // giving only the first and last chips a 16dp inset from the row edges. The final
            // padding is inside the clickable area, so the whole chip responds to taps. With a
            // null listener, taps do nothing.
            Box(
                modifier = Modifier
                    .padding(
                        start = if (index == 0) 16.dp else 0.dp,
                        end = if (index == item.feeds.size - 1) 16.dp else 0.dp,
                    ).height(32.dp).clip(RoundedCornerShape(8.dp))
                    .background(colorResource(getFeedButtonColor(feedOption.isSelected)))
                    .clickable(onClick = {
                        feedSelectionListener?.getFeed(
                            feed = feedOption.id,
                            feedId = feedOption.feedId,
                            trackingName = feedOption.text
                        )
                    }).padding(start = 16.dp, top = 7.dp, end = 16.dp, bottom = 8.dp)
            ) {
                // Options flagged isSpecial get 6dp extra end padding on the label.
                Text(
                    text = feedOption.text,
                    modifier = Modifier.align(Alignment.Center)
                        .padding(end = if (feedOption.isSpecial) 6.dp else 0.dp),
                    color = colorResource(getFeedTextColor(feedOption.isSelected)),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(getFeedFontRes(feedOption.isSelected))),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun HomeFeedSwitchUiItemPreview() {
    val options = listOf(
        FeedOption("", "", "", false, false, "Feed Option", false),
        FeedOption("", "", "", false, false, "Feed Option", true),
        FeedOption("", "", "", true, false, "Feed Option", false),
    )

    // The listener is null here, so the preview chips ignore taps.
    val uiItem = FeedSwitch(feeds = options.toImmutableList())

    HomeFeedSwitchUiItem(
        item = uiItem,
        feedSelectionListener = null
    )
}

/**
 * Selected chips take the selected button colour, and all others take the unselected one.
 */
internal fun getFeedButtonColor(isSelected: Boolean) =
    if (isSelected) R.color.selectedFeedButtonColor
    else R.color.unselectedFeedButtonColor

/**
 * Selected chips use the inverted text colour so the label contrasts with the selected background.
 */
internal fun getFeedTextColor(isSelected: Boolean) =
    if (isSelected) R.color.textColorInverted
    else R.color.textColor

/**
 * The label font switches between two font resources based on the same flag.
 */
internal fun getFeedFontRes(isSelected: Boolean) =
    if (isSelected) R.font.universal_sans_680
    else R.font.universal_sans_480
