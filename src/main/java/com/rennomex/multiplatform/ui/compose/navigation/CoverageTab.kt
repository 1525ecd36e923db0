/*
 * A serializable enum of the two coverage tabs: breakdown and source comparison.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import kotlinx.serialization.Serializable

@Serializable
enum class CoverageTab {
    BREAKDOWN,

    COMPARE_SOURCES,
}
