/*
 * Gson-mapped person keyed by id, with optional election data.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

data class Person(
    @SerializedName("id") val id: String,
    @SerializedName("electionData") val electionData: ElectionData?
)
