/*
 * Gson-mapped record for one edition entry, where each JSON key fills the String property of the
 * same name.
 */
package com.rennomex.profile.repository.dto

import com.google.gson.annotations.SerializedName

data class ProfileDTO(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("availableSince") val availableSince: String
)
