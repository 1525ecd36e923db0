package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent

/**
 * Receives settings change events and checks for a "following_changed" key.
 */
class MyTopicsFollowingChangeHandler {
  /**
   * A null event or any other key falls through the when, and nothing happens.
   */
  suspend fun handle(event: SettingsChangedEvent?) {
    when (event?.key) {
      "following_changed" -> {
        // No action is taken for this event.
      }
    }
  }
}
