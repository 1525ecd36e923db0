/*
 * Groups the Gson-decoded settings for three orderings, keyed in JSON as bias, date and locality.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class SortInfo(
    @SerializedName("bias") var biasInfo: SortParams,
    @SerializedName("date") var timeInfo: SortParams,
    @SerializedName("locality") var localInfo: SortParams
)
