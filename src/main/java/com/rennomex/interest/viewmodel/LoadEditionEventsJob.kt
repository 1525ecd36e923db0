/*
 * Loads one page of stories for a bucket and edition and publishes the result through the shared
 * IssuesViewModel's items state. run drives each load. The first page also gets a delay, a
 * carousel load and, after success, a content refresh on the main context, while later pages only
 * fetch. loadStoriesIntoItems chooses between a story list, an empty notice and an expired-feed
 * update prompt, and showError replaces the list when the load fails. The view model's refreshing
 * flag and lastPosition are reset after both success and failure.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.ui.domain.EmptyItem
import com.rennomex.multiplatform.ui.domain.ErrorItem
import com.rennomex.multiplatform.ui.domain.InfocusUpdateBanner
import com.rennomex.multiplatform.ui.domain.InfocusUpdateItem
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.extensions.addTopItem
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.infocus_empty_description
import obdebex.ground_multiplatform.generated.resources.infocus_empty_title
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.stories_empty
import obdebex.ground_multiplatform.generated.resources.update
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LoadEditionEventsJob(
    private val position: Int,
    private val viewModel: IssuesViewModel,
    private val bucket: String,
    private val edition: String,
    private val feedId: String
) {
    suspend fun run() {
        // Position 0 waits one second and loads carousels before fetching. Position 3, for
        // example, skips both of these and the later content refresh.
        if (position == 0) delay(1000L)
        // Holds the page being loaded until either outcome resets it to -1.
        viewModel.lastPosition = position
        if (position == 0) viewModel.loadCarousels(bucket)
        // runCatching also catches coroutine cancellation, so the failure branch has to filter it
        // out after logging.
        runCatching { loadStoriesIntoItems() }
            .onSuccess {
                viewModel.refreshing.value = false
                viewModel.lastPosition = -1
                // Only for the first page
                if (position == 0) {
                    // refreshContent runs on the main scope's context rather than the caller's.
                    withContext(viewModel.coroutineScopeProvider.main.coroutineContext) {
                        viewModel.refreshContent(bucket, edition)
                    }
                }
            }
            .onFailure { t ->
                viewModel.refreshing.value = false
                viewModel.lastPosition = -1
                viewModel.logger.logError(t, "loadEditionEvents(bucket=$bucket), position=$position)")
                // Cancellation is logged but not shown as an error item, so the list keeps its
                // last value.
                if (t is CancellationException) return
                showError()
            }
    }

  /**
   * takeIf turns an empty repository result into null, so the run branch below builds the empty
   * state. A non-empty result whose stories all map to null still goes through the list branch.
   * The hide-read-stories preference is passed to the repository.
   */
  private suspend fun loadStoriesIntoItems() {
        viewModel.storyRepository
            .loadStories(
                bucket,
                edition,
                feedId,
                position,
                viewModel.preferences.isHideReadStoriesEnabled()
            )
            .takeIf { it.isNotEmpty() }
            ?.let { stories ->
                val items =
                    stories
                        .mapNotNull { it.toDomainStory(
                            viewModel.preferences.isTablet(),
                            viewModel.preferences.isCompactCardsEnabled()
                        ) }
                        .toMutableList()

                val infocusUpdateBanner =
                    if (viewModel.feed.isExpired) InfocusUpdateBanner(
                        ItemType.INFOCUS_BANNER, true, bucket, edition) else null

                viewModel.items.value = items.addTopItem(infocusUpdateBanner)
            }
            ?: run {
                // With no stories, an expired feed shows an update prompt carrying the bucket and
                // edition instead of the plain empty notice.
                if (viewModel.feed.isExpired) {
                    viewModel.items.value =
                        listOf(
                            InfocusUpdateItem(
                                Res.drawable.ic_m_empty_placeholder,
                                viewModel.stringProvider.getString(Res.string.infocus_empty_title),
                                viewModel.stringProvider.getString(Res.string.infocus_empty_description),
                                viewModel.stringProvider.getString(Res.string.update),
                                bucket,
                                edition))
                } else {
                    viewModel.items.value =
                        listOf(EmptyItem(
                            Res.drawable.ic_m_empty_placeholder,
                            viewModel.stringProvider.getString(Res.string.stories_empty)))
                }
            }
    }

    private suspend fun showError() {
        // Replaces the whole list with a single error item.
        viewModel.items.value =
            listOf(ErrorItem(Res.drawable.ic_m_empty_placeholder,
                viewModel.stringProvider.getString(Res.string.something_went_wrong),
                viewModel.stringProvider.getString(Res.string.please_restart_try_later)
                ))
    }
}
