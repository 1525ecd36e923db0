/*
 * Holds fixed composable lambdas that render sample timeline content. One builds a two-entry
 * timeline state and passes it to StoryTimelineV1, one shows EarlierEventsAction on the page
 * background with padding, and one draws a back-arrow icon. Each lambda is created once when the
 * object initializes and only calls its private composable, so callers reuse the same function
 * instance instead of allocating a new one. The composables share no state, and each reads its
 * colors from the current MaterialTheme through getGroundColors when it composes.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.viewmodel.GroundRichTextV1Ui
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import com.rennomex.multiplatform.ui.viewmodel.TimelineItemV1Ui
import com.rennomex.multiplatform.ui.viewmodel.TimelineV1Ui
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsStoryTimelineV1 {
    @JvmField
    val timelinePreviewLambda: @Composable () -> Unit =
        { timelinePreview() }

    @JvmField
    val earlierEventsActionLambda: @Composable () -> Unit =
        { boxContent() }

    @JvmField
    val backButtonIconLambda: @Composable () -> Unit =
        { backButtonIcon() }

    @Composable
    private fun timelinePreview() {
        // There are two entries, each with one fact, listed with "August 12" before "June 4"; the
        // last two constructor arguments are passed by position as false and null.
        val sampleState =
            TimelineV1Ui(
                items =
                    persistentListOf(
                        TimelineItemV1Ui(
                            id = "today",
                            dateLabel = "August 12",
                            facts =
                                persistentListOf(
                                    GroundRichTextV1Ui("The court publishes its final decision."),
                                ),
                        ),
                        TimelineItemV1Ui(
                            id = "earlier",
                            dateLabel = "June 4",
                            facts =
                                persistentListOf(
                                    GroundRichTextV1Ui("Both parties present oral arguments."),
                                ),
                        ),
                    ),
                false,
                null,
            )

        // Every callback is an empty lambda, so retry, item selection, link clicks and tier
        // selection have no effect in this sample.
        StoryTimelineV1(
            timelineState = sampleState,
            onRetryClick = {},
            onTimelineItemSelected = {},
            onLinkClick = {},
            onRoomTierSelected = {},
        )
    }

    @Composable
    private fun backButtonIcon() {
        // The content description comes from a string resource so accessibility services can
        // announce the icon, and the tint is resolved from the theme's colors at composition time.
        Icon(
            painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
            contentDescription = stringResource(Res.string.back),
            modifier = Modifier.size(20.dp),
            tint =
                getGroundColors(MaterialTheme).typography_normal_text_normal_max,
        )
    }

    @Composable
    private fun boxContent() {
        // The background is applied before the padding, so the 16 dp inset is filled with the page
        // color rather than left uncolored.
        Box(
            modifier =
                Modifier
                    .background(getGroundColors(MaterialTheme).backgrounds_page_primary)
                    .padding(16.dp),
        ) {
            // The click handler is a no-op, so only the action's appearance is exercised here.
            EarlierEventsAction(onClick = {})
        }
    }
}
