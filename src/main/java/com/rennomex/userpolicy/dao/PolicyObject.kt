/*
 * App-side policy model whose enabled and limit are never null, with serialized names matching the
 * DTO's JSON keys.
 */
package com.rennomex.userpolicy.dao

import com.google.gson.annotations.SerializedName

data class PolicyObject(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("enabled") val enabled : Boolean,
    @SerializedName("limit") val limit : Int//(negative value == no limit)
)
