package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the body of the request to update the push id of the user
 *
 * @property token the push id
 * @property installationId the installationId of the user, always written even when null
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UserTokenUpdate(
    @SerialName("PushId") val token: String,
    @EncodeDefault var installationId: String? = null
)
