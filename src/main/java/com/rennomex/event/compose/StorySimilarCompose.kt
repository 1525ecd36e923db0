/*
 * Renders a "Related Stories" section for an event room: a header with an info icon, a dismissible
 * tooltip, and a horizontal pager of story cards with a dots indicator. Tooltip visibility starts
 * from the "tooltip_similar" app preference, defaulting to true, and lives in a remembered
 * MutableState. The info and close icons change that state through showSimilarTooltip and
 * hideSimilarTooltip, which also pass the new value to the environment's hideOrShowTooltip. The
 * item's events are copied and any Story whose id equals the item's eventId is dropped. The
 * filtered list then sets the page count, whether swiping is enabled and whether the indicator
 * appears.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.event.R
import com.rennomex.event.model.EventRoomMoreEventsItem
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.DotsIndicator
import com.rennomex.multiplatform.ui.compose.utils.displayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story

@Composable
fun StorySimilarCompose(
    item: EventRoomMoreEventsItem,
    multiplatformEnvironment: MultiplatformEnvironment?,
    storyActions: StoryActions?
) {
    // remember keeps this state across recompositions, so the preference is read only on first
    // composition; a null environment or null preferences makes the tooltip start visible.
    val showTooltip = remember {
        mutableStateOf(multiplatformEnvironment?.appPreferences?.getBoolean(
            "tooltip_similar", true) ?: true)
    }
    Column(modifier = Modifier.padding(top = 20.dp)) {
        Row(modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)){
            Text(
                text = "Related Stories",
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                    fontWeight = FontWeight(680),
                    fontSize = 18.sp,
                    color = MaterialTheme.colorScheme.onBackground
                )
            )
            Image(
                painter = painterResource(R.drawable.ic_info_small),
                contentDescription = "info icon",
                contentScale = ContentScale.None,
                modifier = Modifier.size(24.dp).clickable(onClick = {
                    showSimilarTooltip(multiplatformEnvironment, showTooltip)
                }),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }
        // Reading the state here during composition means a change from either icon recomposes
        // this block, showing or removing the tooltip row.
        if(isTooltipVisible(showTooltip)) {
            Row(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 8.dp).fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(12.dp))
                    .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End)
            ) {
                Text("Discover more related stories.",
                    modifier = Modifier.padding(end = 8.dp).weight(1f),
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                        fontWeight = FontWeight(480),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 14.sp
                    ))
                Image(
                    painter = painterResource(R.drawable.ic_close_small),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    modifier = Modifier.clickable(onClick = {
                        hideSimilarTooltip(multiplatformEnvironment, showTooltip)
                    }),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                )
            }
        }
        // toMutableList makes a new list, so the removal below does not alter item.events; this
        // filtering is not remembered and runs again on every recomposition.
        val stories = removeStoriesWithEventId(item.eventId, item.events.toMutableList())
        // The page count lambda reads the filtered list, e.g. four events where one Story matches
        // eventId gives three pages.
        val pagerState = rememberPagerState(pageCount = { getStoryCount(stories) })
        // Swiping is enabled only when more than one element remains, so a single page cannot be
        // dragged.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier,
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 16.dp),
            pageSpacing = 4.dp,
            userScrollEnabled = stories.size > 1
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Elements that are not a Story still count as pages but render an empty column.
                if (stories[it] is Story) {
                    val story = stories[it] as Story
                    // An empty relatedInterestName yields an empty label rather than a dangling
                    // "Related to ".
                    val interestName = if (story.relatedInterestName.isNotEmpty())
                        "Related to ${story.relatedInterestName}" else ""
                    Text(
                        text = interestName,
                        style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                            fontWeight = FontWeight(480),
                            fontSize = 12.sp,
                            color = MaterialTheme.colorScheme.onBackground
                        )
                    )
                    // position is the page index in the filtered list, which can differ from the
                    // element's index in item.events once an element has been removed.
                    StorySimilarCardWithMedia(
                        item = story,
                        position = it,
                        environment = multiplatformEnvironment,
                        actions = storyActions,
                        section = "More stories",
                        entryPoint = "More stories"
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The indicator is skipped for zero or one element, matching the pager's disabled swiping;
        // its selected dot follows pagerState.displayedPage.
        if(stories.size > 1) {
            DotsIndicator(
                Modifier.align(Alignment.CenterHorizontally),
                count = stories.size,
                selectedIndex = pagerState.displayedPage,
                selectedColor = MaterialTheme.colorScheme.onSurface,
                unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Unwraps the state value, so the caller's read happens in composition and is tracked.
 */
private fun isTooltipVisible(isTooltipVisible: MutableState<Boolean>): Boolean {
    return isTooltipVisible.value
}

/**
 * Counts every element, Story or not, so non-Story entries each take a page.
 */
private fun getStoryCount(stories: List<Any>): Int {
    return stories.count()
}

/**
 * The local state is set first, so the tooltip appears even when the environment is null and
 * nothing is persisted.
 */
private fun showSimilarTooltip(
    multiplatformEnvironment: MultiplatformEnvironment?,
    isTooltipVisible: MutableState<Boolean>
) {
    setTooltipVisible(isTooltipVisible, true)
    multiplatformEnvironment?.let {
        it.hideOrShowTooltip("tooltip_similar", true)
    }
}

/**
 * Mirrors showSimilarTooltip with false, hiding the row locally and then reporting the dismissal
 * under the same "tooltip_similar" key.
 */
private fun hideSimilarTooltip(
    multiplatformEnvironment: MultiplatformEnvironment?,
    isTooltipVisible: MutableState<Boolean>
) {
    setTooltipVisible(isTooltipVisible, false)
    multiplatformEnvironment?.let {
        it.hideOrShowTooltip("tooltip_similar", false)
    }
}

/**
 * This is where both tooltip helpers write the state, and the write triggers recomposition of
 * readers.
 */
private fun setTooltipVisible(isTooltipVisible: MutableState<Boolean>, value: Boolean){
    isTooltipVisible.value = value
}

/**
 * Removes matching Story elements in place and returns the same list instance, keeping non-Story
 * elements and their order.
 */
private fun removeStoriesWithEventId(eventId: String, mutableList: MutableList<Any>): List<Any> {
    // Removing through the iterator avoids the ConcurrentModificationException that removing from
    // the list inside a for-each loop would raise.
    val mutableIterator = mutableList.iterator()
    while (mutableIterator.hasNext()) {
        val element: Any = mutableIterator.next()
        // Only Story elements have an id to compare. For example, with eventId "e1", [Story id
        // "e1", Story id "e2", other] becomes [Story id "e2", other], and every Story with a
        // matching id is removed.
        if (element is Story) {
            if (element.id == eventId) {
                mutableIterator.remove()
            }
        }
    }
    return mutableList
}
