/*
 * Wraps a list of StoryRecommendedSourceObject entries as the recommended sources.
 */
package com.rennomex.repository.objects

data class RecommendedObject (
    val sources: List<StoryRecommendedSourceObject>
)
