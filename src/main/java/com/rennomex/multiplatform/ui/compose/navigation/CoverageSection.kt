/*
 * A serializable enum naming the bias, factuality and ownership coverage sections.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import kotlinx.serialization.Serializable

@Serializable
enum class CoverageSection {
    BIAS,

    FACTUALITY,

    OWNERSHIP,
}
