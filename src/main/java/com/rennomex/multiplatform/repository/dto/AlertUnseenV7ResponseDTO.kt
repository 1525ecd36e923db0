/*
 * Decodes a response whose top-level data key holds the unseen alert count.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class AlertUnseenV7ResponseDTO (
        val data: AlertUnseenDTO
)
