/*
 * Describes one ownership entry parsed from JSON.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key colour is read into the color property, and every field is non-nullable.
 */
data class DetailedOwnership(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("category") val category: String,
    @SerializedName("colour") val color: String,
)
