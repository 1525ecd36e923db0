/*
 * Sealed set of summary visuals (a typed donut, bias bars, or a source total with icon URLs), so a
 * when over it needs no else branch.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

sealed interface CoverageAnalysisSummaryVisualUi {
    data class Donut(
        val type: CoverageAnalysisDonutType,
        val values: PersistentList<Double>,
    ) : CoverageAnalysisSummaryVisualUi

    data class BiasBars(
        val values: PersistentList<Double>,
    ) : CoverageAnalysisSummaryVisualUi

    data class Sources(
        val totalSources: Long,
        val iconUrls: PersistentList<String>,
    ) : CoverageAnalysisSummaryVisualUi
}
