package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.extensions.OnBottomReached

/**
 * Renders one unified feed section as a lazy list. Card event and action handlers default to
 * no-ops, and callers may pass their own listState to keep the scroll position.
 */
@Composable
fun UnifiedFeedSectionContent(
  section: UnifiedFeedSection,
  sectionId: String?,
  onSectionClick: (String) -> Unit,
  canLoadMore: Boolean,
  isRefreshing: Boolean,
  isLoadingMore: Boolean,
  onBottomReached: () -> Unit,
  onRefresh: () -> Unit,
  onEvent: (String, Map<String, Any?>) -> Unit,
  onStoryMenuClick: ((StoryCardV1) -> Unit)?,
  onSectionAction: (String) -> Unit,
  onRetryLoadMore: () -> Unit,
  onFeedCardEvent: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit = ::ignoreFeedCardEvent,
  onFeedCardAction: (FeedCardV1, UnifiedFeedSection, Int) -> Unit = ::ignoreFeedCardAction,
  modifier: Modifier = Modifier,
  environment: MultiplatformEnvironment? = null,
  anchorIndex: Int? = null,
  listState: LazyListState = rememberLazyListState(),
  onIndexVisible: (Int) -> Unit = ::ignoreInt,
) {
  // Paging is off while a refresh or a load-more is running, so the bottom trigger gets
  // canLoadMore = false until both finish.
  val effectiveCanLoadMore = canLoadMore && !isRefreshing && !isLoadingMore

  // Remembered so LazyColumn gets the same content lambda across recompositions. The keys must
  // list every value the lambda captures; a new one added below without a key here would keep its
  // stale value.
  val content: LazyListScope.() -> Unit = remember(
    section,
    isRefreshing,
    isLoadingMore,
    onIndexVisible,
    sectionId,
    onSectionClick,
    onRetryLoadMore,
    onEvent,
    onStoryMenuClick,
    onSectionAction,
    onFeedCardEvent,
    onFeedCardAction,
    environment,
    onRefresh,
  ) {
    {
      // Passes the LazyListScope receiver on so the helper can add items to this list.
      addUnifiedFeedSectionContent(
        section = section,
        isRefreshing = isRefreshing,
        isLoadingMore = isLoadingMore,
        onIndexVisible = onIndexVisible,
        sectionId = sectionId,
        onSectionClick = onSectionClick,
        onRetryLoadMore = onRetryLoadMore,
        onEvent = onEvent,
        onStoryMenuClick = onStoryMenuClick,
        onSectionAction = onSectionAction,
        onFeedCardEvent = onFeedCardEvent,
        onFeedCardAction = onFeedCardAction,
        environment = environment,
        onRefresh = onRefresh,
        scope = this,
      )
    }
  }

  // Keyed so OnBottomReached is recreated whenever effectiveCanLoadMore or anchorIndex changes.
  key(effectiveCanLoadMore, anchorIndex) {
    OnBottomReached(
      listState = listState,
      totalItemsCount = 0,
      canLoadMore = effectiveCanLoadMore,
      onLoadMore = onBottomReached,
    )
  }

  // The caller's modifier comes first, then fillMaxSize.
  LazyColumn(
    modifier = modifier.fillMaxSize(),
    state = listState,
    contentPadding = PaddingValues(bottom = 32.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    content = content,
  )

}
