/*
 * Immutable UI state: whether to hide system UI and whether sound is on.
 */
package com.rennomex.ucicvideo.model

data class UIStateDataModel(
    val isHideSystemUi: Boolean,
    val isSoundEnabled: Boolean,
)
