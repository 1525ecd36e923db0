/*
 * Holds a location's id, display label and nearby flag, compared by value.
 */
package com.rennomex.multiplatform.ui.domain.discover

data class LocalNewsLocation(
    val id: String,
    val label: String,
    val isNearby: Boolean,
)
