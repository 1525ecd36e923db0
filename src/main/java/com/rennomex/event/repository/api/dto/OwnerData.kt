/*
 * Gson-mapped owner record pairing an id and name with the OwnerSource entries listed under it.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class OwnerData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("sources") val sources: List<OwnerSource>,
)
