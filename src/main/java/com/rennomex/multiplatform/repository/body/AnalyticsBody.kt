/*
 * Serializable payload carrying a metric name plus an optional string or integer value, both null
 * by default.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsBody(
    val metricName: String,
    val metricValueStr: String? = null,
    val metricValueInt: Int? = null,
)
