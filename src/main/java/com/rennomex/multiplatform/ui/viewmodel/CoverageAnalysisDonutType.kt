/*
 * Lists the two donut types, FACTUALITY and OWNERSHIP.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class CoverageAnalysisDonutType { FACTUALITY, OWNERSHIP }
