/*
 * Serializable request payload that names the alert to remove by its id.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoveAlertBody(
    val alertId: String
)
