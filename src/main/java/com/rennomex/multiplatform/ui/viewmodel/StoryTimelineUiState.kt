/*
 * Holds one story's id and its timeline load state, starting idle.
 */
package com.rennomex.multiplatform.ui.viewmodel

public data class StoryTimelineUiState(
	val storyId: String? = null,
	val timeline: StoryRoomLoadState<TimelineV1Ui> = StoryRoomLoadState.Idle,
)
