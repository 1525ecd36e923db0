/*
 * A single callback that hands a selected Interest to its implementer.
 */
package com.rennomex.multiplatform.ui.listener

import com.rennomex.multiplatform.ui.domain.Interest

interface CandidateSelector {
    fun selectCandidate(interest: Interest)
}
