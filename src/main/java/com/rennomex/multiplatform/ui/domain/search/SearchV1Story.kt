/*
 * Value-compared record of a story result; image, time text and bias may be null.
 */
package com.rennomex.multiplatform.ui.domain.search

data class SearchV1Story(
    val id: String,
    val headline: String,
    val imageUrl: String?,
    val imageIsPlaceholder: Boolean,
    val sourceCount: Int,
    val timeAgoText: String?,
    val shareUrl: String,
    val bias: SearchV1Bias?,
)
