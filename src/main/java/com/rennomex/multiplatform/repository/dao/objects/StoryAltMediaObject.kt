/*
 * Pairs a story id with its alternate media items, compared by value.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class StoryAltMediaObject(val storyId: String, val altMedia: List<StoryAltMediaItemObject>)
