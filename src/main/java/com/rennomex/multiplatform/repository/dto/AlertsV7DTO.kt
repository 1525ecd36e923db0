/*
 * Decodes an object whose alerts key holds a list of AlertDTO entries.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class AlertsV7DTO (
        val alerts: List<AlertDTO>
)
