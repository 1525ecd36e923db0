/*
 * Gson-mapped owner record whose four JSON keys each bind through @SerializedName to a same-named
 * string property.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class OwnerSource(
    @SerializedName("id")
    val id: String,
    @SerializedName("refId")
    val refId: String,
    @SerializedName("interestId")
    val interestId: String,
    @SerializedName("name")
    val name: String,
)
