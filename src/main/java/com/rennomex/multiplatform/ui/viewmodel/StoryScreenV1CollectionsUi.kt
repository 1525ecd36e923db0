/*
 * Bundles loaded collections with two flags: hasMore for whether more exist, and loadingMore,
 * false unless set.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.GroundCollection
import kotlinx.collections.immutable.PersistentList

data class StoryScreenV1CollectionsUi(
    val collections: PersistentList<GroundCollection>,
    val hasMore: Boolean,
    val loadingMore: Boolean = false,
)
