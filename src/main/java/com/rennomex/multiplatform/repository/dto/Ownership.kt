/*
 * Serializable record of four required, non-null strings: id, name, category and colour.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class Ownership(
    val id: String,
    val name: String,
    val category: String,
    val colour: String,
)
