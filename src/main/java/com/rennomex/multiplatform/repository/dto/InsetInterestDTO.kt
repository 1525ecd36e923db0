/*
 * Serializable interest record: name, icon, type and youFollow must be present when decoding,
 * while a missing id becomes null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InsetInterestDTO(
    val id: String? = null,
    val name: String,
    val icon: String,
    val type: String,
    val youFollow: Boolean,
)
