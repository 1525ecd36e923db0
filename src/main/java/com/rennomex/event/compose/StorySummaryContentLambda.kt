/*
 * Renders a SUMMARY item with a media block, metadata, a coverage split and two text sections. The
 * three nullable handlers are left null and the other two are empty lambdas, so no interaction has
 * any effect.
 */
package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.analysis.domain.BiasPercentage
import com.rennomex.event.model.Insights
import com.rennomex.event.model.StoryMedia
import com.rennomex.event.model.StorySummaryItem
import com.rennomex.event.model.Summary
import com.rennomex.multiplatform.ui.views.ItemType

object StorySummaryContentLambda {

    @Composable
    fun Content() {
        // coverageProgress splits 10 + 50 + 40 = 100. Insights has _isTitleAvailable true and
        // Summary has it false, so one of each state is shown, each with three lines of text.
        // StoryMedia takes ten positional arguments, so their order must follow its constructor.
        // readingtime is the number 200, and onErrorClicked, onClicked and
        // onLongClickedUserProfile must be nullable to accept null here.
        StorySummaryCompose(
            item = StorySummaryItem(
                itemType = ItemType.SUMMARY,
                title = "Summary title",
                description = "Summary description",
                storyMedia = StoryMedia(
                    "test",
                    "",
                    0,
                    0,
                    false,
                    null,
                    null,
                    null,
                    "",
                    ""
                ),
                readingtime = 200,
                pubDate = "date",
                location = "Location",
                logo = "NY times",
                tagIcon = "",
                isOwnerVerified = true,
                coverageProgress = BiasPercentage(10, 50, 40, 100),
                insightsSummary =   Insights(
                    _isTitleAvailable = true, pachedName = "pro",
                    title = "text", insights = listOf(
                        "Text 1", "Text 2", "Text 3"
                    )
                ) ,
                summmarySummary =  Summary(
                    _isTitleAvailable = false, pachedName = "pro",
                    title = "text", summary = listOf(
                        "Text 1", "Text 2", "Text 3"
                    )
                )
            ),
            onErrorClicked = null,
            onClicked = null,
            onLongClickedUserProfile = null,
            onPaywallClick = {},
            onSummaryOptionsSelectedSelected = {}
        )
    }
}
