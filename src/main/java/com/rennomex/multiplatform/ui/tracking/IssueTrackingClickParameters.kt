/*
 * Click-tracking data for an issue feed within an interest, with optional properties.
 */
package com.rennomex.multiplatform.ui.tracking

data class IssueTrackingClickParameters(
    val interestId: String,
    val issueFeedId: String,
    val entryPoint: String,
    val sourceName: String,
    val properties: Map<String, Any>? = null
)
