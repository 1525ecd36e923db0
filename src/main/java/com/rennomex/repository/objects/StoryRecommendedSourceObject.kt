/*
 * Groups header texts and a tier with an optional nested source object.
 */
package com.rennomex.repository.objects

data class StoryRecommendedSourceObject(
    val header: String,
    val subHeader: String,
    val subTier: String,
    val description: String,
    val sourceObject: StorySourceObject?,
)
