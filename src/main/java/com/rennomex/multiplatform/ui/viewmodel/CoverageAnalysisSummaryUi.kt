package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

/**
 * Cards in fixed order: coverage, bias, factuality, ownership, as built by the mapper.
 */
data class CoverageAnalysisSummaryUi(
    val cards: PersistentList<CoverageAnalysisSummaryCardUi>,
)
