/*
 * Serializable text fragment: style is required, while link, colour and interestId default to null
 * when absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestFormattingDTO(
    val text: String,
    val link: String? = null,
    val style: String,
    val colour: String? = null,
    val interestId: String? = null,
)
