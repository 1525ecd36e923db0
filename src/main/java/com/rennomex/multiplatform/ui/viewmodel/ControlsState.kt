/*
 * Three Boolean flags for feed kinds, compared by value as a data class.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class ControlsState(
    val isTopOrLocalFeed: Boolean,
    val isBlidspotFeed: Boolean,
    val isMyFeed: Boolean,
)
