package com.rennomex.multiplatform.ui.brimelio

/**
 * Button click payload for the explore feed; every field is required.
 */
data class ExploreButtonClickBrimeLioProperties(
    val buttonType: String,
    val feedFamily: String,
    val feedType: String,
    val feedId: String,
    val surface: String,
)
