/*
 * Renders a "Related Stories" section: a header row with an info icon, an optional dismissible
 * hint banner, a horizontal pager of story cards and, for more than one page, a dots indicator.
 * Banner visibility lives in one remembered MutableState that is seeded from app preferences under
 * the key "tooltip_similar". showTooltip and hideTooltip change that state and forward the same
 * key and flag to the environment. The pager's list is item.events minus every Story whose id
 * equals item.eventId. StoryPage draws each entry and leaves non-Story entries blank.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.pager.PagerScope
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.compose.DotsIndicator
import com.rennomex.multiplatform.ui.compose.utils.displayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.story.StorySimilarItem
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_info_small
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StorySimilarCompose(
    item: StorySimilarItem,
    environment: MultiplatformEnvironment?,
    onStoryClick: (StoryClickParameters) -> Unit,
    onEventClick: (String) -> Unit,
    onStoryCardClick: (action: Story) -> Unit,
) {
    // remember has no keys, so the preference is read only once for the life of this composable,
    // and later changes come only from the two click handlers. If environment or its
    // appPreferences is null, the value falls back to true, so the banner starts visible.
    val tooltipCountState = remember { mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_similar", true) ?: true) }
    Column(
        modifier =
            Modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Related Stories",
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    ),
            )
            Image(
                painter = painterResource(Res.drawable.ic_m_info_small),
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickable {
                            // Setting the state to true recomposes the section so the banner
                            // appears. The same key and true are then passed to
                            // environment.hideOrShowTooltip.
                            showTooltip(environment, tooltipCountState)
                        },
                contentDescription = "info icon",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
            )
        }

        // Reading the state's value here makes this block recompose whenever showTooltip or
        // hideTooltip changes it.
        if (isTooltipShown(tooltipCountState)) {
            Row(
                modifier =
                    Modifier
                        .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.primaryContainer,
                            shape = RoundedCornerShape(12.dp),
                        )
                        .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text all the width the close icon leaves, which keeps the
                // icon pinned to the end of the row.
                Text(
                    text = "Discover more related stories.",
                    modifier =
                        Modifier
                            .padding(end = 8.dp)
                            .weight(1f),
                    style =
                        TextStyle(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        ),
                )
                Image(
                    painter = painterResource(Res.drawable.ic_m_close_small),
                    modifier =
                        Modifier.clickable {
                            // This sets the state to false and passes false to the environment
                            // under the same key.
                            hideTooltip(environment, tooltipCountState)
                        },
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer),
                )
            }
        }

        // toMutableList builds a copy, so item.events itself is never changed. The filter runs
        // again on every recomposition. For example, events [Story a, Story b, X] with eventId "a"
        // give [Story b, X].
        val stories = removeStoriesWithEventId(item.eventId, item.events.toMutableList())

        // Non-Story entries survive the filter and still count as pages. With [Story b, X] the
        // pager has 2 pages, and the second one renders empty.
        val pagerState = rememberPagerState { stories.count() }
        // beyondViewportPageCount = 0 composes no extra pages outside the viewport. Swiping is
        // turned off when there is at most one page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier,
            contentPadding = PaddingValues(start = 12.dp, top = 16.dp, end = 12.dp),
            pageSpacing = 4.dp,
            beyondViewportPageCount = 0,
            userScrollEnabled = stories.size > 1,
        ) {
            // this is the pager's PagerScope and it is the index of the page being drawn, which
            // StoryPage uses to pick its entry from stories.
            StoryPage(
                stories,
                environment,
                onStoryClick,
                onEventClick,
                onStoryCardClick,
                this,
                it,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        // This uses the same size check as userScrollEnabled, so dots appear exactly when swiping
        // is possible.
        if (stories.size > 1) {
            DotsIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                count = countStories(stories),
                selectedIndex = pagerState.displayedPage,
                selectedColor = MaterialTheme.colorScheme.onSurface,
                unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * This picks the entry at page from stories and draws it only if it is a Story. For any other type
 * the Column stays empty.
 */
@Composable
fun StoryPage(
    stories: List<Any>,
    environment: MultiplatformEnvironment?,
    onStoryClick: (StoryClickParameters) -> Unit,
    onEventClick: (String) -> Unit,
    onStoryCardClick: (Story) -> Unit,
    pagerScope: PagerScope,
    page: Int,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val story = stories[page] as? Story
        if (story != null) {
            // When relatedInterestName is empty the Text below still renders, just with an empty
            // string. A name like "Sports" gives "Related to Sports".
            var relatedToRawText = ""
            if (story.relatedInterestName.count() > 0) {
                val relatedToLabel =
                    "Related to ${story.relatedInterestName}"
                relatedToRawText = relatedToLabel
            }
            Text(
                text = relatedToRawText,
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    ),
            )
            // Both labels hold the same literal. They go to StorySimilarCardWithMedia in this
            // order: dynamicActionBasedOnOperations first, then cardActionLabel.
            val cardActionLabel = "More stories"
            val dynamicActionBasedOnOperations =
                "More stories"
            StorySimilarCardWithMedia(
                story,
                environment,
                dynamicActionBasedOnOperations,
                cardActionLabel,
                onStoryClick,
                onEventClick,
                onStoryCardClick,
            )
        }
    }
}

// Removes the story of the current event from the list, in place.
fun removeStoriesWithEventId(
    eventId: String,
    storyList: MutableList<Any>,
): List<Any> {
    // Removing through the iterator avoids the ConcurrentModificationException that removing
    // inside a for-each loop would throw. Every Story whose id matches is removed, not just the
    // first, and entries of other types are kept.
    val iterator = storyList.iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (element is Story && element.id == eventId) {
            iterator.remove()
        }
    }
    // The method returns the same list instance the caller passed in, now modified.
    return storyList
}

/**
 * This reads the state's value. Called during composition, the read subscribes the caller to later
 * changes.
 */
fun isTooltipShown(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

fun setTooltipShown(
    mutableState: MutableState<Boolean>,
    value: Boolean,
) {
    // Writing the value schedules recomposition of every scope that read it through
    // isTooltipShown.
    mutableState.value = value
}

private fun countStories(stories: List<Any>): Int {
    // The result equals stories.size, so the dot count matches the pager's page count.
    return stories.count()
}

private fun showTooltip(
    environment: MultiplatformEnvironment?,
    mutableState: MutableState<Boolean>,
) {
    // The local state is updated first, so the banner appears even when environment is null and
    // the call below is skipped.
    setTooltipShown(mutableState, true)
    environment?.hideOrShowTooltip("tooltip_similar", true)
}

private fun hideTooltip(
    environment: MultiplatformEnvironment?,
    mutableState: MutableState<Boolean>,
) {
    // When environment is null only the remembered state changes, and the next fresh composition
    // reads the preference again.
    setTooltipShown(mutableState, false)
    environment?.hideOrShowTooltip("tooltip_similar", false)
}
