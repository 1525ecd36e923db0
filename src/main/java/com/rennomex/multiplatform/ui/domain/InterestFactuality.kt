package com.rennomex.multiplatform.ui.domain

/**
 * One rater's factuality rating of a source, keyed by the factuality code; icon may be missing.
 */
data class InterestFactuality(
    val id: String,
    val factuality: String,
    val name: String,
    val icon: String?,
    val url: String,
)
