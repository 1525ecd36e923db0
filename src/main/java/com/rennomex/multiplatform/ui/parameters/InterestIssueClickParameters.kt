/*
 * Immutable data class linking an interest to an issue feed; properties defaults to null.
 */
package com.rennomex.multiplatform.ui.parameters

data class InterestIssueClickParameters(
    val interestId: String,
    val issueFeedId: String,
    val interestName: String,
    val properties: Map<String, Any>? = null
)
