/*
 * Holds one media item's links, flags and dimensions in a data class where every field may be
 * null.
 */
package com.rennomex.repository.objects

/**
 * The three URL fields are var, so changing one alters equals and hashCode results for an existing
 * instance.
 */
data class LeanMediaObject(var imageUrl: String?,
                           var videoUrl: String?,
                           var youtubeUrl: String?,
                           val optInMedia: Boolean?,
                           val isPlaceholder: Boolean?,
                           val width: Int?,
                           val height: Int?)
