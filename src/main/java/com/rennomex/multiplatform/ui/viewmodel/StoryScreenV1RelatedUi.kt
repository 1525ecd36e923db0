/*
 * Keeps a single ordered list of mixed related sections and gives two filtered views of it, one
 * per section kind.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

data class StoryScreenV1RelatedUi(
    val sections: PersistentList<StoryScreenV1RelatedSectionUi>,
) {
    /**
     * Recomputed on every read, keeping section order; for example, [Collection A, Stories B,
     * Collection C] gives [A, C], and an empty list gives an empty result.
     */
    val collections: PersistentList<StoryScreenV1RelatedCollectionUi>
        get() =
            sections
                .mapNotNull { section ->
                    (section as? StoryScreenV1RelatedSectionUi.Collection)?.collection
                }.toPersistentList()

    /**
     * Uses the same filtering as collections, so the same example gives [B].
     */
    val storySections: PersistentList<StoryScreenV1StoriesSectionUi>
        get() =
            sections
                .mapNotNull { section ->
                    (section as? StoryScreenV1RelatedSectionUi.Stories)?.section
                }.toPersistentList()
}
