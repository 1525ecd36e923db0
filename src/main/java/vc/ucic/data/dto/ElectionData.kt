/*
 * Gson-mapped election details for one person, with the race, the state, other candidates and
 * Twitter data.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key otherCandidates fills the candidates property, and every field except id is
 * nullable.
 */
data class ElectionData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("party") val party: String?,
    @SerializedName("race") val race: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("otherCandidates") val candidates: List<CandidateData>?,
    @SerializedName("twitterData") val twitterData: TwitterData?
)
