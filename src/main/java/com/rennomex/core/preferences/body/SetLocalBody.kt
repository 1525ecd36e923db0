/*
 * JSON body for the set-local POST, carrying only the chosen interest id.
 */
package com.rennomex.core.preferences.body

import com.google.gson.annotations.SerializedName

data class SetLocalBody(
    @SerializedName("interestId") val interestId: String
)
