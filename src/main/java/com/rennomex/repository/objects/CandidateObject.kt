/*
 * Immutable candidate record holding integer left, center and right fields plus a nested list of
 * other candidates.
 */
package com.rennomex.repository.objects

data class CandidateObject(
    val id: String,
    val name: String,
    val party: String,
    val race: String,
    val state: String,
    val left: Int,
    val center: Int,
    val right: Int,
    val handle: String,
    val verified: String,
    val otherCandidates: List<SubcandidateObject>,
)
