/*
 * Immutable record that is compared field by field, with generated copy and equals.
 */
package com.rennomex.multiplatform.repository.dao.objects

/**
 * Only shareUrl has a default, an empty string.
 */
data class GroundCollectionObject(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val colors: List<String>,
    val storyHeadlines: List<String>,
    val totalStories: Int?,
    val index: Int,
    val youFollow: Boolean,
    val feedType: String,
    val shareUrl: String = ""
)
