/*
 * Holds one interest entry that Gson reads from JSON, with each field bound to the key named in
 * its annotation.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only enablePush is read-only and nullable, and it is filled from the youSubToPns key.
 */
data class EventInterest(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("type") var type: String,
    @SerializedName("icon") var icon: String?,
    @SerializedName("youFollow") var youFollow: Boolean,
    @SerializedName("youShowLess") var youShowLess: Boolean,
    @SerializedName("youSubToPns") val enablePush: Boolean?,
)
