/*
 * Two message kinds, one for a failed load and one for a failed update.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class TopicsSettingsMessage {
    LOAD_FAILED,
    UPDATE_FAILED,
}
