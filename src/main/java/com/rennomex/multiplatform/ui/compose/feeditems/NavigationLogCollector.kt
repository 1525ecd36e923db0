/*
 * Turns each page number emitted by the blindspot pager's page flow into one bias-carousel
 * navigation log for that page's bucket source.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.domain.storylist.Story
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs a bias carousel navigation for each page shown by the blindspot pager.
 */
internal class NavigationLogCollector(
    private val scope: CoroutineScope,
    private val story: Story,
    private val storyLogger: StoryLogger?
) : FlowCollector<Int> {
    /**
     * Called once for every page value that is collected.
     */
    override suspend fun emit(value: Int) {
        logCarouselNavigation(value)
    }

    private suspend fun logCarouselNavigation(page: Int) {
        // Any exception, including a page outside carouselBias, is caught and discarded, so a
        // logging failure does not end the collection.
        runCatching {
            val base = story.carouselBias[page]
            storyLogger?.logBiasCarouselNavigate(
                base.sourceName,
                true,
                "Bias",
                "Blindspot"
            )
        }
    }
}
