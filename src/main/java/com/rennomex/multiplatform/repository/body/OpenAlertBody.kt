/*
 * Serializable body that names one alert by its alertId string.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class OpenAlertBody(
    val alertId: String
)
