/*
 * Reasons a story room load can end in an error state.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class StoryRoomLoadError {
    FAILED,
    NOT_FOUND,
}
