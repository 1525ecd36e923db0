/*
 * Media record whose three URL fields are var, so they can be reassigned after construction, while
 * the other fields are read-only; every field may be null.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class LeanMediaObject(
    var imageUrl : String?,
    var videoUrl: String?,
    var youtubeUrl: String?,
    val optInMedia: Boolean?,
    val isPlaceholder: Boolean?,
    val width: Int?,
    val height: Int?
)
