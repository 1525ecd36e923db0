/*
 * Renders a dismissible breaking-news strip: a yellow column holding a title row with a close
 * button, a horizontal pager over the given items, and a dots indicator when there is more than
 * one item. One pager state drives both the pager and the indicator, while a snapshot flow on the
 * displayed page forwards page changes to onNavigate. Items that are not TopEvent still take a
 * page but draw nothing. Every callback is nullable, and a null callback turns its action into a
 * no-op.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.background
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.core.ui.extensions.getDisplayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.TopEvent
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne

import kotlinx.collections.immutable.ImmutableList

import org.jetbrains.compose.resources.Font

/**
 * A horizontal pager with a static section title and a close button above, and pagination dots
 * below. Each page that holds a [TopEvent] is rendered via [BreakingNewsItem].
 */
@Composable
public fun BreakingNewsCarousel(
    title: String,
    items: ImmutableList<Any>,
    environment: MultiplatformEnvironment?,
    onStoryClick: ((StoryClickParameters) -> Unit)?,
    onItemAction: ((String) -> Unit)?,
    onClose: (() -> Unit)?,
    onNavigate: ((screen: String) -> Unit)?,
) {
  GroundKmpAppTheme {
    // pageCount is a lambda, so the count is read from items.size on demand; an empty list yields
    // a pager with no pages.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { items.size })

    // Reports a navigation event for every displayed page.
    LaunchedEffect(pagerState) {
      // snapshotFlow emits the current page once at start and then only when the value changes, so
      // the first page is reported too. runCatching keeps an exception from the callback from
      // ending the collection. The callback receives a fixed string, never the page index.
      snapshotFlow { pagerState.getDisplayedPage() }
          .collect { runCatching { onNavigate?.invoke("BreakingNewsCarousel-Navigate") } }
    }

    Column(
        modifier =
            Modifier.fillMaxWidth().padding(bottom = 8.dp).background(md_theme_ground_brand_yellow)) {
          Row(
              modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
              verticalAlignment = Alignment.CenterVertically) {
                // The font family is rebuilt here on each recomposition of this row.
                val sohne = FontFamily(Font(Res.font.sohne))
                Text(
                    text = title,
                    fontFamily = sohne,
                    fontSize = 22.sp,
                    color = Color.Black,
                    modifier = Modifier.wrapContentHeight().padding(start = 16.dp, end = 16.dp))

                // The weighted spacer takes all the leftover width, pushing the close button to
                // the row's end.
                Spacer(Modifier.weight(1f))

                IconButton(
                    onClick = { onClose?.invoke() },
                    content = {
                      Icon(
                          imageVector = Icons.Default.Close,
                          contentDescription = "Close breaking news",
                          tint = MaterialTheme.colorScheme.onSurface)
                    })
              }

          // With a single item, user scrolling is turned off, so that page cannot be swiped.
          HorizontalPager(
              state = pagerState,
              modifier = Modifier,
              contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
              pageSpacing = 6.dp,
              userScrollEnabled = items.size > 1,
          ) { page ->
            val item = items[page] as? TopEvent
            // The cast gives null for any item that is not a TopEvent, and such a page stays
            // blank.
            if (item != null) {
              BreakingNewsItem(item, environment, onStoryClick, onItemAction)
            }
          }

          Spacer(Modifier.height(12.dp))

          // Reading the displayed page here recomposes the dots on each page change; with one item
          // or none, only a taller 19dp spacer is drawn.
          if (items.size > 1) {
            DotsIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                count = items.size,
                selectedIndex = pagerState.getDisplayedPage(),
                selectedColor = MaterialTheme.colorScheme.onSurface,
                unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.height(12.dp))
          } else {
            Spacer(Modifier.height(19.dp))
          }
        }
  }
}
