/*
 * Serializable value holding an edition's id, name, description and icon strings.
 */
package com.rennomex.multiplatform.ui.domain

import kotlinx.serialization.Serializable

@Serializable
data class Edition(
    val id: String,
    val name: String,
    val description: String,
    val icon: String,
)
