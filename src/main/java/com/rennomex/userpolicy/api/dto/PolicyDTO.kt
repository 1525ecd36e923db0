/*
 * Gson-mapped shape of one policy from the server; enabled and limit are nullable, and
 * toPolicyObject fills defaults for them and drops description.
 */
package com.rennomex.userpolicy.api.dto

import com.google.gson.annotations.SerializedName

data class PolicyDTO(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("enabled") val enabled : Boolean?,
    @SerializedName("limit") val limit : Int?,
    @SerializedName("name") val name : String,
    @SerializedName("description") val description: String
)
