package com.rennomex.multiplatform.ui.brimelio

/**
 * Toolbar click payload for a collection page; surface defaults to "collection" so callers usually
 * omit it.
 */
data class CollectionToolbarClickBrimeLioProperties(
    val collectionId: String,
    val toolbarType: String,
    val source: String,
    val surface: String = "collection",
)
