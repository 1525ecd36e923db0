/*
 * Sealed set of source actions, so a when over it needs no else branch; each case is a
 * field-compared data class.
 */
package com.rennomex.multiplatform.ui.domain.source

import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.story.OwnerSource

sealed class SourceAction {
    /**
     * filters defaults to an empty list, so callers may omit it.
     */
    data class DefaultSourceAction(
        val source: Source,
        val sortOder: SortOder,
        val filters: List<String> = listOf(),
    ) : SourceAction()

    data class FactualitySourceAction(val source: Source) : SourceAction()

    data class BreakdownSourceAction(val source: Source) : SourceAction()

    /**
     * Carries an OwnerSource instead of a Source, unlike the other cases.
     */
    data class OwnerSourceAction(val source: OwnerSource) : SourceAction()

    data class GlobeSourceAction(val source: Source) : SourceAction()

    data class SpectrumSourceAction(val source: Source) : SourceAction()

    data class RecommendedSourceAction(val source: Source) : SourceAction()

    data class SummarySourceAction(
        val source: Source,
        val sortOder: SortOder,
        val entryPoint: String,
    ) : SourceAction()
}
