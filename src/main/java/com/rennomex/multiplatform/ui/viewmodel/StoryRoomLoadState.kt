/*
 * Load lifecycle of a story room value; Content holds the data, Error holds the reason.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface StoryRoomLoadState<out T> {
    data object Idle : StoryRoomLoadState<Nothing>
    data object Loading : StoryRoomLoadState<Nothing>
    data class Content<T>(val data: T) : StoryRoomLoadState<T>
    data class Error(
        val reason: StoryRoomLoadError,
    ) : StoryRoomLoadState<Nothing>
}
