/*
 * Kotlinx-serializable record of a tab's feed type, name and nullable icon.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class TabFeed(
    val feedType: String,
    val name: String,
    val icon: String?,
)
