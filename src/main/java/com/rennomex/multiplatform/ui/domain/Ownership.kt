/*
 * Serializable value of text, category and color strings for one ownership entry.
 */
package com.rennomex.multiplatform.ui.domain

import kotlinx.serialization.Serializable

@Serializable
data class Ownership(
    val text: String,
    val category: String,
    val color: String,
)
