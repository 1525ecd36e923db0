/*
 * Serializable option record; every field defaults to null, so any absent key decodes as null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class GroundQuestionOption(
    val value: String? = null,
    val label: String? = null,
    val description: String? = null,
    val allowsCustomText: Boolean? = null,
)
