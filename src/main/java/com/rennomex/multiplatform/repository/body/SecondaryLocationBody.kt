/*
 * Serializable one-field body wrapping a placeId string for kotlinx.serialization encoding.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SecondaryLocationBody(val placeId: String)
