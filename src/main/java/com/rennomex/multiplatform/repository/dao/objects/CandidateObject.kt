/*
 * Immutable holder for one candidate record plus a nested list of other candidate entries.
 */
package com.rennomex.multiplatform.repository.dao.objects

/**
 * Generated equality compares all seventeen properties, the otherCandidates list included.
 */
data class CandidateObject(
    val id: String,
    val name: String,
    val party: String,
    val icon: String,
    val race: String,
    val state: String,
    val left: Int,
    val center: Int,
    val right: Int,
    val handle: String,
    val verified: String,
    val founds: String,
    val dob: String,
    val campaignWeb: String,
    val color: String,
    val textColor: String,
    val otherCandidates: List<SubcandidateObject>
)
