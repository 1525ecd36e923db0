package com.rennomex.multiplatform.ui.viewmodel

/** The part of a story's coverage analysis that a summary card opens when clicked. */
enum class CoverageAnalysisSummaryTarget {
    COVERAGE,
    BIAS,
    FACTUALITY,
    OWNERSHIP,
    FULL_ANALYSIS,
}
