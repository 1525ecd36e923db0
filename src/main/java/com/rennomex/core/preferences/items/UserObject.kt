/*
 * Gson maps the JSON keys "user", "session" and "install" onto these renamed fields; installTime
 * stays a raw string.
 */
package com.rennomex.core.preferences.items

import com.google.gson.annotations.SerializedName

data class UserObject(
    @SerializedName("user")
    val authUser: AuthUser,
    @SerializedName("session")
    val sessionId: String,
    @SerializedName("install")
    val installTime: String
)
