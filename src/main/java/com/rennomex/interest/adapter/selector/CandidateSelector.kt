/*
 * Receives the id and name of a candidate tapped in the adapter.
 */
package com.rennomex.interest.adapter.selector

interface CandidateSelector {
    fun selectCandidate(candidateId: String, candidateName: String)
}
