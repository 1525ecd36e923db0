/*
 * Holds a recommended source's header texts, tier and description, with its source object allowed
 * to be null.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class StoryRecommendedSourceObject(
    val header: String,
    val subHeader: String,
    val subTier: String,
    val description: String,
    val sourceObject: StorySourceObject?
)
