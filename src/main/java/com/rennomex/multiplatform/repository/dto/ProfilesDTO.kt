package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The editions a user can pick for the top feed.
 */
@Serializable
data class ProfilesDTO(
    val editions: List<ProfileDTO>,
)
