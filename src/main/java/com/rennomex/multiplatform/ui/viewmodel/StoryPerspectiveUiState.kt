package com.rennomex.multiplatform.ui.viewmodel

/**
 * State of the story perspective (detail) page.
 */
data class StoryPerspectiveUiState(
    val storyId: String? = null,
    val positionId: String? = null,
    val perspective: StoryRoomLoadState<PerspectiveDetailV1Ui> = StoryRoomLoadState.Idle,

    /** Local unlock flags for the perspective features. */
    val hideSourcesUnlocked: Boolean = false,
    val editBiasRatingUnlocked: Boolean = false,
)
