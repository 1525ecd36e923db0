/*
 * Carries the data for sharing one collection; only the image URL may be null.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class StoryScreenV1CollectionShareData(
    val collectionId: String,
    val title: String,
    val shareUrl: String,
    val imageUrl: String?,
)
