/*
 * Holds one profile topic; its icon and publisher ID are optional.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class ProfileV1Topic(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val publisherId: String? = null,
)
