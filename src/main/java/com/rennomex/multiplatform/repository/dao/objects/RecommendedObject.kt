/*
 * Wraps a non-null list of StoryRecommendedSourceObject entries and has no @Serializable
 * annotation.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class RecommendedObject(
    val sources: List<StoryRecommendedSourceObject>
)
