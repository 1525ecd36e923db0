/*
 * Serializable sealed base for feed components, each exposing a string id.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
sealed interface FeedV7ComponentDTO {
    val id: String
}
