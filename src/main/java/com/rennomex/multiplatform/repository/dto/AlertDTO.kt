/*
 * Serializable alert record; no field has a default, so decoding fails when any key is missing.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class AlertDTO(
    val id: String,
    val action: String,
    val actionData: String,
    val icon: String,
    val text: String,
    val seen: Boolean,
    val date: String
)
