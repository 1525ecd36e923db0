/*
 * Serializable session record holding a user, session id and install time under JSON keys user,
 * session and install.
 */
package com.rennomex.multiplatform.ui.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserObject(
    @SerialName("user") val authUser: AuthUser,
    @SerialName("session") val sessionId: String,
    @SerialName("install") val installTime: String
)
