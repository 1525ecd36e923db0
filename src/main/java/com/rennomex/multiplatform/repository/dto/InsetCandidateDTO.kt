package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * A candidate shown in a feed inset, with the colours of its card.
 */
@Serializable
data class InsetCandidateDTO(
    val id: String? = null,
    val name: String? = null,
    val party: String? = null,
    val image: InsetImageDTO? = null,
    val funding: Funding? = null,
    val dob: String? = null,
    val website: String? = null,
    val color: String? = null,
    val textColor: String? = null,
)
