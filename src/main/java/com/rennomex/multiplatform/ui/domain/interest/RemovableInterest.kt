package com.rennomex.multiplatform.ui.domain.interest

/** Represents an interest with visibility state. */
data class RemovableInterest(
    val id: String,
    val name: String,
    val image: String?,
    val youFollow: Boolean,
    val state: InterestRemovalState,
    val initialState: InterestRemovalState = state,
)
