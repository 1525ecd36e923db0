/*
 * Wraps the summary issue flags under a summaryIssues JSON key.
 */
package com.rennomex.interest.repository.api.body

import com.google.gson.annotations.SerializedName

data class ErrorData(
    @SerializedName("summaryIssues")
    val summaryIssues: SummaryIssues
)
