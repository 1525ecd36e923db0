/*
 * Renders one related section of the story screen from its position in a lazy list, choosing a
 * composable by the section's subtype. The constructor holds the whole section list together with
 * every click, impression and feedback callback. Each invoke looks up one entry and forwards only
 * the callbacks that branch needs to StoryStoriesSectionV1 or GroundCollectionCard. Both branches
 * apply the same start, end and bottom padding from horizontalPadding and sectionPadding.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.compose.feeditems.GroundCollectionCard
import com.rennomex.multiplatform.ui.compose.story.StoryStoriesSectionV1
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1RelatedSectionUi

// Content of one entry in the related sections list: a stories section or a collection card.
internal class RelatedSectionItemContent(
    private val relatedSections: List<StoryScreenV1RelatedSectionUi>,
    private val onStoryClick: (String) -> Unit,
    private val onCoverageClick: (String) -> Unit,
    private val onInterestClick: (String) -> Unit,
    private val onLessLikeClick: (String) -> Unit,
    private val multiplatformEnvironment: MultiplatformEnvironment,
    private val onCollectionClick: (String) -> Unit,
    private val onSectionImpression: (String, String) -> Unit,
    private val onCollectionFeedback: (String) -> Unit,
) {

    /**
     * Called once per lazy list item with that item's index.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within relatedSections, otherwise the lookup throws.
        val section = relatedSections[index]
        // A stories section passes its title and stories with the story, coverage, interest and
        // less-like callbacks. A collection passes its inner collection with the collection,
        // impression and feedback callbacks, and also fills the available width.
        when (section) {
            is StoryScreenV1RelatedSectionUi.Stories -> StoryStoriesSectionV1(
                section.section.title,
                section.section.stories,
                onStoryClick,
                onCoverageClick,
                onInterestClick,
                onLessLikeClick,
                Modifier.padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                    bottom = sectionPadding,
                ),
                multiplatformEnvironment,
            )

            is StoryScreenV1RelatedSectionUi.Collection -> GroundCollectionCard(
                section.collection.collection,
                multiplatformEnvironment,
                onCollectionClick,
                onSectionImpression,
                onCollectionFeedback,
                modifier = Modifier
                    .padding(
                        start = horizontalPadding,
                        end = horizontalPadding,
                        bottom = sectionPadding,
                    )
                    .fillMaxWidth(),
            )
        }
    }
}
