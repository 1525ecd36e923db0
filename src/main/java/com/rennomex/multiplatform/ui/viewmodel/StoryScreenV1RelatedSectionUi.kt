/*
 * A related section is one of two cases, so `when` over it can cover both without an else branch.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface StoryScreenV1RelatedSectionUi {
    data class Collection(
        val collection: StoryScreenV1RelatedCollectionUi,
    ) : StoryScreenV1RelatedSectionUi

    data class Stories(
        val section: StoryScreenV1StoriesSectionUi,
    ) : StoryScreenV1RelatedSectionUi
}
