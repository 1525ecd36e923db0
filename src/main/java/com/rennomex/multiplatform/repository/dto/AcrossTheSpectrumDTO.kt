/*
 * Serializable trio of optional story sources; each defaults to null, so absent keys decode as
 * null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class AcrossTheSpectrumDTO(
    val left: StorySourceDTO? = null,
    val center: StorySourceDTO? = null,
    val right: StorySourceDTO? = null
)
