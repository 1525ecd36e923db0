/*
 * Immutable value carrying one story's menu data.
 */
package com.rennomex.multiplatform.ui.domain.story

/**
 * The two tracking fields share one default string, while follow is nullable and must always be
 * passed.
 */
data class StoryMenu(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val shareUrl: String,
    val biasSourceCount: Int,
    val trackingModule: String = "EvRoom",
    val trackingScreen: String = "EvRoom",
    val follow: Boolean?,
)
