/*
 * Serializable digest holding nested story DTOs, read time, edition, date and tags.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Because audio defaults to null, decoded input may leave it out.
 */
@Serializable
data class DigestWidgetDTO(
    val id: String,
    val title: String,
    val stories: List<DigestWidgetStoryDTO>,
    val readTime: Double,
    val edition: String,
    val date: String,
    val tags: List<String>,
    val audio: DigestAudioDTO? = null,
)
