/*
 * Holds composable lambdas for the top feed details screen as properties of nested objects, so
 * each lambda instance is built once when its object initializes and is then reused. Each property
 * delegates to a private composable in the same object: two render nothing, one shows the feed
 * loading indicator as lazy list item content, and one renders the screen content with fixed
 * sample data for previews.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1PreviewData
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedGroup
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.viewmodel.UiStateTopFeedDetails
import kotlinx.collections.immutable.persistentListOf

/**
 * Singleton Compose lambdas created once at class load time; stable across recompositions.
 */
internal object ComposableSingletons {

    internal object TopFeedDetailsScreenV1Kt {

        /**
         * Invoking this emits no UI, so any slot given it stays empty.
         */
        val placeholderLambda: @Composable () -> Unit = @Composable { placeholder() }

        @Composable
        private fun placeholder() {
        }

        /**
         * The body is just as empty; only the RowScope receiver differs, so it fits slots typed as
         * row content.
         */
        val rowLambda: @Composable RowScope.() -> Unit = @Composable { rowPlaceholder() }

        @Composable
        private fun RowScope.rowPlaceholder() {
        }

        /**
         * The LazyItemScope receiver lets this be passed directly as the content of a lazy list
         * item.
         */
        val loadingItemLambda: @Composable LazyItemScope.() -> Unit = @Composable { loadingItem() }

        @Composable
        private fun LazyItemScope.loadingItem() {
            FeedLoadingIndicator()
        }

        val previewLambda: @Composable () -> Unit = @Composable { previewContent() }

        @Composable
        private fun previewContent() {
            val sampleGroups = persistentListOf(
                UnifiedFeedGroup(id = "Europe", name = "Europe"),
                UnifiedFeedGroup(id = "Canada", name = "Canada"),
                UnifiedFeedGroup(id = "UK", name = "United Kingdom")
            )
            // These are passed as the section's pages, giving one story card for each of three
            // StoryCardTypeV1 values.
            val sampleStories = persistentListOf(
                FeedCardV1PreviewData.story(StoryCardTypeV1.MARQUEE_LARGE),
                FeedCardV1PreviewData.story(StoryCardTypeV1.ITEM),
                FeedCardV1PreviewData.story(StoryCardTypeV1.MARQUEE_MEDIUM)
            )
            // isLoadingNextPage is true, so the preview shows the content together with its
            // next-page loading state, and every callback is an empty lambda, so interactions do
            // nothing.
            TopFeedDetailsScreenContent(
                state = UiStateTopFeedDetails.Content(
                    section = UnifiedFeedSection(
                        id = "top",
                        contentId = "top",
                        name = "Latest Headlines",
                        image = "",
                        fullscreen = null,
                        selectedEdition = "edition",
                        groups = sampleGroups,
                        pages = sampleStories
                    ),
                    isLoadingNextPage = true
                ),
                onBackPressed = {},
                onGroupSelected = {},
                onCardClick = {},
                onSectionClick = {},
                onRefresh = {},
                onSearchClick = {},
                onShareClick = {},
                onEditionSelected = {},
            )
        }
    }
}
