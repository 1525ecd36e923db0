/*
 * Holds one survey record as kotlinx-serializable data, with every field nullable and defaulting
 * to null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when any key is absent; the timestamps stay as unparsed
 * strings.
 */
@Serializable
data class SurveyDTO(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val platforms: List<String>? = null,
    val category: String? = null,

    val initialQuestionId: String? = null,
    val active: Boolean? = null,

    val createdAt: String? = null,
    val updatedAt: String? = null,
)
