/*
 * Gson-mapped reply of the institution state calls: a response type, the institution name, an
 * optional session id and an AuthUser.
 */
package com.rennomex.onboarding.oidc.api.dto

import com.google.gson.annotations.SerializedName
import com.rennomex.core.preferences.items.AuthUser

data class InstitutionStateDTO(
    @SerializedName("responseType") val responseType: String,
    @SerializedName("institutionName") val institutionName: String,
    @SerializedName("sessionId") val sessionId: String?,
    @SerializedName("user") val user: AuthUser
)
