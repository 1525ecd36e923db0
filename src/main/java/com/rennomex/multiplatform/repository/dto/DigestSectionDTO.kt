package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * DTO: one digest section as it appears on the wire.
 * [tag] is optional (wire may use null or omit for sections without a tag).
 */
@Serializable
data class DigestSectionDTO(
    val tag: String? = null,
    val copy: DigestCopyDTO,
)
