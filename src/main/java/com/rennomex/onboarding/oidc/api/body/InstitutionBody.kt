/*
 * Gson-serialized request body for the institution state calls; only timeZoneId is non-null, and
 * state, pushId and installationId default to null.
 */
package com.rennomex.onboarding.oidc.api.body

import com.google.gson.annotations.SerializedName

data class InstitutionBody(
    @SerializedName("code") val code: String?,
    @SerializedName("state") val state: String? = null,
    @SerializedName("timeZoneId") val timeZoneId: String,
    @SerializedName("pushId") val pushId: String? = null,
    @SerializedName("installationId") val installationId: String? = null
)
