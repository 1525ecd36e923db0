/*
 * Three publisher analysis values, held as plain strings.
 */
package com.rennomex.multiplatform.ui.domain.profilefeed

data class PublisherAnalysisLinks(
    val bias: String,
    val factuality: String,
    val ownership: String,
)
