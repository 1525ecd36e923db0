/*
 * On each tap, converts the section with toUnifiedFeedDestination and routes the result:
 * Collection passes its collectionId, TopFeedDetails calls the no-argument top-feed callback, and
 * Section passes its sectionId to the section callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection

internal class UnifiedFeedDestinationClickHandler(
    private val section: UnifiedFeedSection,
    private val onCollectionClick: (String) -> Unit,
    private val onTopFeedClick: () -> Unit,
    private val onSectionClick: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (val destination: UnifiedFeedDestination = this.section.toUnifiedFeedDestination()) {
            is UnifiedFeedDestination.Collection -> this.onCollectionClick(destination.collectionId)
            UnifiedFeedDestination.TopFeedDetails -> this.onTopFeedClick()
            is UnifiedFeedDestination.Section -> this.onSectionClick(destination.sectionId)
        }
    }
}
