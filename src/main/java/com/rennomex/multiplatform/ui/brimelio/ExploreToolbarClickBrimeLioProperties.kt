package com.rennomex.multiplatform.ui.brimelio

/**
 * Both fields are required. Toolbar clicks record only which control was tapped and on which
 * surface.
 */
data class ExploreToolbarClickBrimeLioProperties(
    val type: String,
    val surface: String,
)
