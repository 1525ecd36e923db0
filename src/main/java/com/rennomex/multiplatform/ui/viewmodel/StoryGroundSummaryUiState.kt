/*
 * Snapshot of the screen in which summary and perspectives load separately; both start Idle and
 * the summary starts collapsed.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class StoryGroundSummaryUiState(
    val storyId: String? = null,
    val summary: StoryRoomLoadState<GroundSummaryV1Ui> = StoryRoomLoadState.Idle,
    val perspectives: StoryRoomLoadState<PerspectivesV1Ui> = StoryRoomLoadState.Idle,
    val expanded: Boolean = false
)
