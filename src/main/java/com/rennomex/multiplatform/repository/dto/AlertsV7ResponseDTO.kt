/*
 * Decodes a response whose top-level data key holds the alerts list.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class AlertsV7ResponseDTO (
        val data: AlertsV7DTO
)
