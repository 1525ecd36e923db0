/*
 * Loads further pages of v1 search results for one query, starting at a given offset and merging
 * each page into the current results with duplicates dropped by id. The loop publishes to
 * uiStateV1 and stops once a page adds something or gives no next offset. It also stops on an
 * empty page or a failed request. Before each write it checks that the coroutine is active and the
 * view model's query still matches, so a replaced search never writes state.
 */
package com.rennomex.multiplatform.ui.viewmodel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

/**
 * Pagination for search v1: fetches pages starting at [offset] until new results are actually
 * appended (dedup by id can leave a whole page adding nothing) or no next offset remains.
 */
internal class SearchV1PaginationJob(
  private val resultsRef: UiStateSearchV1.Results,
  private val offset: Int,
  private val viewModel: SearchActivityViewModel,
  private val query: String,
) {

  suspend fun CoroutineScope.run() {
    if (!isActive || viewModel.searchQuery != query) return
    var current = resultsRef
    var requestOffset = offset
    while (true) {
      val page =
        try {
          viewModel.searchRepository.getSearchResultsV1(query, requestOffset)
        } catch (e: Throwable) {
          // Cancellation is rethrown so that it is not logged or shown as a failed request.
          if (e is CancellationException) throw e
          if (isActive && viewModel.searchQuery == query) {
            // Keep the failed offset as the next cursor.
            current = current.copy(isLoadingMore = false, nextOffset = requestOffset)
            viewModel.logger.logError(e, "Search v1 pagination request failed")
            viewModel.uiStateV1.update { current }
          }
          return
        }

      if (!isActive || viewModel.searchQuery != query) return
      if (page.size == 0) {
        viewModel.uiStateV1.update { current.copy(nextOffset = null, isLoadingMore = false) }
        return
      }

      val pageResults =
        with(viewModel) { page.toUiStateSearchV1() } as? UiStateSearchV1.Results ?: return
      val merged =
        current.copy(
          topics = (current.topics + pageResults.topics).distinctBy { it.id },
          sources = (current.sources + pageResults.sources).distinctBy { it.id },
          stories = (current.stories + pageResults.stories).distinctBy { it.id },
          nextOffset = pageResults.nextOffset,
        )
      // Example: current has 3 stories, and the page's 2 stories are already among them, so merged
      // still has 3. If topics and sources also gain nothing, the next offset is fetched.
      val nothingAppended =
        merged.topics.size <= current.topics.size &&
          merged.sources.size <= current.sources.size &&
          merged.stories.size <= current.stories.size
      current = merged
      val next = pageResults.nextOffset
      if (!nothingAppended || next == null) {
        viewModel.uiStateV1.update { current.copy(isLoadingMore = false) }
        return
      }
      // Merges from skipped pages stay only in current until a later page is published.
      requestOffset = next
      if (!isActive || viewModel.searchQuery != query) return
    }
  }
}
