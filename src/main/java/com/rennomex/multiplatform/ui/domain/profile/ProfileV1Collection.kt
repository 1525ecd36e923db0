/*
 * Holds one profile collection's display data; image and story count are nullable, and following
 * defaults to true.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class ProfileV1Collection(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val colors: List<String>,
    val storyHeadlines: List<String>,
    val totalStories: Int?,
    val youFollow: Boolean = true,
    val feedType: String,
    )
