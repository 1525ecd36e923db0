/*
 * Describes one ground collection and builds its share text; the JvmName keeps the top-level
 * function's JVM class name fixed at GroundCollectionKt.
 */
@file:JvmName("GroundCollectionKt")

package com.rennomex.multiplatform.ui.domain

data class GroundCollection(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val colors: List<String>,
    val storyHeadlines: List<String>,
    val totalStories: Int?,
    val youFollow: Boolean,
    val shareUrl: String = ""
)

/**
 * Blank parts are dropped, so the default empty shareUrl yields just the title, while a title and
 * URL give "title\n\nURL".
 */
fun GroundCollection.groundCollectionShareText(): String {
    return listOf(title, shareUrl)
        .filter { it.isNotBlank() }
        .joinToString(separator = "\n\n")
}
