package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/** Settings object nested in the v7 settings response. */
@Serializable
data class UserSettingsDTO(
    val blindspotFilter: String? = null,
    val optOutDailyDigestPNs: Boolean? = null,
)
