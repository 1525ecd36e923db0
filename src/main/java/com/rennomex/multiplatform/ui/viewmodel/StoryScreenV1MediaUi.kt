/*
 * Display-ready story media: an image URL with optional size, attribution, caption and title.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class StoryScreenV1MediaUi(
    val imageUrl: String,
    val isPlaceholder: Boolean,
    val width: Double?,
    val height: Double?,
    val attributionIcon: String,
    val authorName: String,
    val attributionUrl: String?,
    val caption: String?,
    val title: String?,
)
