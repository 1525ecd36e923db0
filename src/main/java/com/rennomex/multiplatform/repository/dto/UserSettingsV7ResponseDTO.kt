package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/** v7 response envelope for the settings — settings nested under data.settings. */
@Serializable
data class UserSettingsV7ResponseDTO(val data: UserSettingsV7DTO)
