/*
 * Gson wrapper that turns the JSON editions array into ProfileDTO entries.
 */
package com.rennomex.profile.repository.dto

import com.google.gson.annotations.SerializedName

data class ProfilesDTO(
    @SerializedName("editions") val editions: List<ProfileDTO>
)
