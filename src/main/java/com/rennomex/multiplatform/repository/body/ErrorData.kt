/*
 * Defines a closed set of serializable error payloads: an unknown case, plus cases carrying media
 * URLs, an article id or summary issues.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
sealed class ErrorData {
    /**
     * Unlike its siblings this is not a data class, so two instances are equal only when they are
     * the same object.
     */
    @Serializable
    class ErrorDataUnknown: ErrorData()

    @Serializable
    data class ErrorDataMediaIssues(val mediaUrls: List<String>): ErrorData()

    @Serializable
    data class ErrorDataBrokenLink(val articleId: String): ErrorData()

    @Serializable
    data class ErrorDataSummaryIssues(val summaryIssues: SummaryIssues): ErrorData()
}
