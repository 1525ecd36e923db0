/*
 * Feeds CandidatesCompose a single CandidateItem built entirely from constant data, whose nested
 * list holds four SubCandidate values.
 */
package com.rennomex.interest.compose

import androidx.compose.runtime.Composable

import com.rennomex.multiplatform.ui.domain.CandidateItem
import com.rennomex.multiplatform.ui.domain.SubCandidate

@Suppress("FunctionNaming")
internal object CandidatesComposeLambda {
    @Composable
    fun Content() {
        // One entry appears twice, once with the final Boolean true and once false, so both states
        // show up in the same list.
        val candidates = listOf(
                SubCandidate("", "Donald Trump", "", "Republican", true),
                SubCandidate("", "Donald Trump", "", "Republican", false),
                SubCandidate("", "Joe Biden", "", "Democrat", true),
                SubCandidate("", "Chuck Ground", "", "Independent", true)
        )
        val candidate = CandidateItem("", "Donald Trump", "Republican", "US Election 2024", "", "", "", candidates)
        CandidatesCompose(candidate, "", "")
    }
}
