/*
 * Holds a story's id, title, share URL and image URL as one value.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class SourceShareDetails(
    val storyId: String,
    val title: String,
    val shareUrl: String,
    val imageUrl: String
)
