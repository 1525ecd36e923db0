/*
 * Models loading a coverage summary as loading, unavailable, or content that carries a built
 * summary UI.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface CoverageAnalysisSummaryLoadState {
    data object Loading : CoverageAnalysisSummaryLoadState
    data object Unavailable : CoverageAnalysisSummaryLoadState
    data class Content(
        val summary: CoverageAnalysisSummaryUi,
    ) : CoverageAnalysisSummaryLoadState
}
