/*
 * Holds a composable lambda that draws a single DailyBriefingNewsItemCompose from a fixed story,
 * with click handlers that do nothing.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Lambdas:
 * - [newsItemLambda] — News Item in Daily Briefing
 */
object DailyBriefingNewsItemComposeSingletons {

    val newsItemLambda: @Composable () -> Unit = { newsItemContent() }

    @Composable
    private fun newsItemContent() {
        val defaultStory = getDefaultStory()
        // The first copy sets the type to EVENT_DEFAULT. The second copy adds a two-sentence Lorem
        // ipsum description and a StoryMedia with both flags false and the numbers 320 and 240.
        // Chaining the two copies gives the same result as one copy that sets all three fields.
        val story = defaultStory.copy(
            type = ItemType.EVENT_DEFAULT,
        ).copy(
            description =
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Mauris ut urna libero. " +
                    "Suspendisse metus magna, vestibulum et libero sed, eleifend maximus ipsum.",

            imageUrl = StoryMedia(
                "bla bla bla",
                false,
                false,
                320,
                240,
            ),
        )

        // Passes the story with the literals 0, 1 and null, followed by two handler references
        // that ignore their arguments.
        DailyBriefingNewsItemCompose(
            story,
            0,
            1,
            null,
            ::onNewsItemStoryClick,
            ::onNewsItemTextClick,
        )
    }

    private fun onNewsItemStoryClick(params: StoryClickParameters) {
        // empty
    }

    private fun onNewsItemTextClick(
        @Suppress("UNUSED_PARAMETER") id: String,
    ) {
        // empty
    }
}
