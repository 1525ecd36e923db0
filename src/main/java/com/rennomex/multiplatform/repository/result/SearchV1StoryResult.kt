/*
 * Holds one search story; image, start and bias are nullable and may be absent.
 */
package com.rennomex.multiplatform.repository.result

data class SearchV1StoryResult(
    val id: String,
    val headline: String,
    val imageUrl: String?,
    val imageIsPlaceholder: Boolean,
    val sourceCount: Int,
    val start: String?,
    val shareUrl: String,
    val bias: SearchV1BiasResult?,
)
