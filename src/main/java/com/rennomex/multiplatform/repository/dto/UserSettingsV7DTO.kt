package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/** v7 shape for the settings response — settings nested under data.settings. */
@Serializable
data class UserSettingsV7DTO(val settings: UserSettingsDTO)
