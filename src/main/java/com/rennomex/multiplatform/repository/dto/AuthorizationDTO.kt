/*
 * Authorization payload; null defaults make every key optional when kotlinx.serialization decodes
 * it.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AuthorizationDTO {
    /**
     * Read from and written to the serialized key "session".
     */
    @SerialName("session")
    var sessionId: String? = null
    var user: UserDTO? = null
    var lifecycleMessaging: LifecycleMessagingDTO? = null
}
