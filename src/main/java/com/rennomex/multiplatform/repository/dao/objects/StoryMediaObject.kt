/*
 * Describes one story image with its size, caption and attribution. Every property is nullable,
 * and only imageUrl can be reassigned.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class StoryMediaObject(
    var imageUrl: String?,
    val optInMedia: Boolean?,
    val isPlaceholder: Boolean?,
    val width: Int?,
    val height: Int?,
    val attributionIcon: String?,
    val authorName: String?,
    val attributionUrl: String?,
    val caption: String?,
    val title: String?,
)
