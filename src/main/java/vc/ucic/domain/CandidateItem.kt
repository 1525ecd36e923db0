/*
 * Candidate record with party, race and state, integer left, center and right values, and a list
 * of SubCandidate entries.
 */
package vc.ucic.domain

data class CandidateItem(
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
    val otherCandidates: List<SubCandidate>
)
