/*
 * Immutable group of StorySourceObject entries under one biasLabel, plus an Int displayMore.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class BiasBucketObject(
    val biasLabel: String,
    val displayMore: Int,
    val sources: List<StorySourceObject>
)
