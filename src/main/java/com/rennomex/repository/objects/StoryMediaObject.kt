/*
 * Holds an image's URL, size, caption and attribution; every field is nullable and only imageUrl
 * is reassignable.
 */
package com.rennomex.repository.objects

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
    val title: String?
)
