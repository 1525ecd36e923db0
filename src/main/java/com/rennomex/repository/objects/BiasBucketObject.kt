/*
 * Groups story sources under one bias label, with an integer displayMore count.
 */
package com.rennomex.repository.objects

data class BiasBucketObject(
    val biasLabel: String,
    val displayMore: Int,
    val sources: List<StorySourceObject>
)
