/*
 * Holds one composable lambda that renders DisplaySettingsFeedCardsStyleItemCompose from two
 * hard-coded SettingsItem values and private no-op callbacks, so the item can be drawn without
 * live settings state. Every callback is a reference to an empty function in this same object, so
 * interacting with the rendered content changes nothing.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem

/**
 * Sample content built from fixed settings items and no-op callbacks.
 */
@Suppress("unused")
internal object ComposableSingletonsDisplaySettingsFeedCardsStyleItemComposeKt {

  private fun onCompactCardsChanged(isCompact: Boolean) {}

  private fun onHideReadStoriesChanged(hideReadStories: Boolean) {}

  /**
   * Although named for a click, this is passed as the dismiss handler for the hide-read-stories
   * item.
   */
  private fun onStyleItemClick() {}

  /**
   * Both items start with value false; only the compact-cards item is unlocked.
   */
  internal val `lambda$87263406`: @Composable () -> Unit = {
    val compact = SettingsItem(
      menuType = MenuType.COMPACT_CARDS,
      text = "Compact Cards",
      unlocked = true,
      value = false
    )
    val hideRead = SettingsItem(
      menuType = MenuType.HIDE_READ_STORIES,
      text = "Hide Read Stories",
      unlocked = false,
      value = false
    )
    DisplaySettingsFeedCardsStyleItemCompose(
      feedCardsStyleSettingsItem = compact,
      hideReadStoriesSettingsItem = hideRead,
      onFeedCardsStyleChanged = ::onCompactCardsChanged,
      onHideReadStoriesSettingsChanged = ::onHideReadStoriesChanged,
      onHideReadStoriesSettingsDismissed = ::onStyleItemClick,
    )
  }
}
