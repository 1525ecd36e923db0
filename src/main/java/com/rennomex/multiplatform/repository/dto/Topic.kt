/*
 * Kotlinx-serializable record that carries only a topic's string id.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class Topic(
    val id: String,
)
