/*
 * Plain, non-parcelable record of a candidate's id, name, icon and party.
 */
package vc.ucic.domain

data class SubCandidate (
    val id: String,
    val name: String,
    val icon: String,
    val party: String
)
