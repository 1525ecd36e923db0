/*
 * Renders a daily briefing block in the feed: a top divider, a title and subtitle, a horizontal
 * pager of stories, a page-dots indicator and a bottom divider, all inside the app theme. A single
 * pager state drives both the pager and the indicator, so the highlighted dot follows the page
 * reported by displayedPage. Only entries that are a Story get a page body. Any other entry leaves
 * its page empty but still counts toward the page count and the dots. Both click callbacks are
 * passed unchanged to every briefing item.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.DotsIndicator
import com.rennomex.multiplatform.ui.compose.utils.displayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.daily_briefing_subtitle
import obdebex.ground_multiplatform.generated.resources.daily_briefing_title
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * index is the block's feed position and is handed to each item as feedPosition. items.size is
 * handed to each item as totalBriefingItems, so every item sees the full entry count, including
 * entries that are not a Story.
 */
@Composable
fun DailyBriefingCompose(
    index: Int,
    items: ImmutableList<Any>,
    environment: MultiplatformEnvironment?,
    onStoryClick: (StoryClickParameters) -> Unit,
    onDailyBriefingTextClick: (String) -> Unit
) {
    GroundKmpAppTheme {
        // pageCount is a lambda, so the pager reads items.size whenever it needs the count. An
        // empty list gives zero pages, and nothing is drawn in the pager area.
        val state = rememberPagerState(pageCount = { items.size })
        // Keyed on the remembered pager state, so the collection starts once and runs until this
        // composable leaves composition.
        LaunchedEffect(state) {
            // Observes the displayed page; each emitted value is ignored.
            snapshotFlow { state.displayedPage }.collect { runCatching { } }
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(Res.string.daily_briefing_title),
                    modifier = Modifier.wrapContentHeight().padding(start = 16.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                )
            }
            Text(
                text = stringResource(Res.string.daily_briefing_subtitle),
                modifier = Modifier.wrapContentHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            )
            // Swiping is enabled only with two or more entries. The 16.dp side padding insets the
            // current page, and 6.dp separates neighbouring pages.
            HorizontalPager(
                state,
                modifier = Modifier,
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                pageSpacing = 6.dp,
                userScrollEnabled = items.size > 1,
            ) { page: Int ->
                (items[page] as? Story)?.let {
                    // Reached only when items[page] casts to Story. Because of the safe cast, any
                    // other entry type renders a blank page instead of throwing.
                    DailyBriefingNewsItemCompose(
                        story = it,
                        feedPosition = index,
                        totalBriefingItems = items.size,
                        environment = environment,
                        onStoryClick = onStoryClick,
                        onNewsItemStoryClick = onDailyBriefingTextClick
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(12.dp),
            )
            // With two or more entries, the space below the pager is 12.dp, then the dots, then
            // 16.dp. With one entry or none, the dots are dropped and only 12.dp plus 4.dp remain
            // before the bottom divider.
            if (items.size > 1)  {
                // Reading state.displayedPage here makes the indicator recompose as the page
                // changes. count uses items.size, so there is one dot per entry.
                DotsIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    count = items.size,
                    selectedIndex = state.displayedPage,
                    selectedColor = MaterialTheme.colorScheme.onSurface,
                    unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(
                    modifier = Modifier.height(16.dp),
                )
            } else {
                Spacer(
                    modifier = Modifier.height(4.dp),
                )
            }
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant
            )
        }
    }
}

/**
 * Supplies an empty list and a null environment. The result is the dividers, the title and the
 * subtitle, with zero pager pages and no dots indicator.
 */
@Composable
fun PreviewDailyBriefingCompose() {
    GroundKmpAppTheme {
        DailyBriefingCompose(
            index = 0,
            items = persistentListOf(),
            environment = null,
            onStoryClick = {},
            onDailyBriefingTextClick = {},
        )
    }
}
