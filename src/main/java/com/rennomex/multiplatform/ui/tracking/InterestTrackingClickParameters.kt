/*
 * Click-tracking data for an interest, with optional extra event properties.
 */
package com.rennomex.multiplatform.ui.tracking

data class InterestTrackingClickParameters(
    val interestId: String,
    val entryPoint: String,
    val sourceName: String,
    val properties: Map<String, Any>? = null
)
