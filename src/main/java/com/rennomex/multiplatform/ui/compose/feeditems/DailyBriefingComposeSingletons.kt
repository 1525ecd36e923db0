/*
 * Holds a composable lambda that draws DailyBriefingCompose with three fixed stories on the
 * theme's background colour. The lambda calls the private content function, which builds the list
 * and passes two click handlers that do nothing, so clicks on the rendered item have no effect.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.persistentListOf

/**
 * Lambdas:
 * - [dailyBriefingLambda] — Daily Briefing
 */
object DailyBriefingComposeSingletons {

    /**
     * Stored as a value so the content can be passed around as a composable lambda, and each time
     * it runs it rebuilds the story list during composition.
     */
    val dailyBriefingLambda: @Composable () -> Unit = { dailyBriefingContent() }

    @Composable
    private fun dailyBriefingContent() {
        Box(
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
        ) {
            val defaultStory = getDefaultStory()
            // All three entries are default stories set to EVENT_DEFAULT that differ only in the
            // StoryMedia string, with both flags false and both numbers 0. The first entry is
            // copied from defaultStory and the other two from new getDefaultStory calls.
            val items = persistentListOf<GroundUiItem>(
                defaultStory.copy(
                    type = ItemType.EVENT_DEFAULT,
                    imageUrl = StoryMedia("bla bla bla 1", false, false, 0, 0),
                ),
                getDefaultStory().copy(
                    type = ItemType.EVENT_DEFAULT,
                    imageUrl = StoryMedia("bla bla bla 2", false, false, 0, 0),
                ),
                getDefaultStory().copy(
                    type = ItemType.EVENT_DEFAULT,
                    imageUrl = StoryMedia("bla bla bla 3", false, false, 0, 0),
                ),
            )
            // Passes the list along with the literals 0 and null, and binds the two handlers below
            // by function reference.
            DailyBriefingCompose(
                0,
                items,
                null,
                ::onDailyBriefingStoryClick,
                ::onDailyBriefingTextClick,
            )
        }
    }

    /**
     * Like the text handler below, this handler ignores its input.
     */
    private fun onDailyBriefingStoryClick(params: StoryClickParameters) {
        // empty
    }

    private fun onDailyBriefingTextClick(
        @Suppress("UNUSED_PARAMETER") id: String,
    ) {
        // empty
    }
}
