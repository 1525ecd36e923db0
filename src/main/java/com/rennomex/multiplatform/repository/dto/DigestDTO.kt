/*
 * Serializable digest with its stories and metadata; decoding requires every field except
 * updatedAt and audio, which default to null when absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestDTO(
    val id: String,
    val title: String,
    val updatedAt: String? = null,
    val readTime: Double,
    val edition: String,
    val stories: List<DigestStoryDTO>,
    val date: String,
    val shareUrl: String,
    val audio: DigestAudioDTO? = null
)
