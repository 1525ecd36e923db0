/*
 * Gson-mapped description of one source filter: name, id and description text, a lock flag with an
 * optional tier, then an optional filterField and options list.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class SourceFilter(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("isLocked")
    val isLocked: Boolean,
    @SerializedName("lockedToTier")
    val lockedToTier: String?,
    @SerializedName("filterField")
    val filterField: String?,
    @SerializedName("options")
    val options: List<FilterOptions>?,
)
