/*
 * Supplies one fixed composable that shows a single ALERTS settings option with a title and
 * description. Both click handlers are empty, so tapping the option does nothing whether it is
 * locked or unlocked.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem

public object `ComposableSingletons$SettingsOptionV1ComposeKt` {
  /**
   * An unlocked item with a description.
   */
  internal val `lambda$_496950418`: @Composable () -> Unit = {
      SettingsOptionV1Compose(
          item = SettingsItem(
              menuType = MenuType.ALERTS,
              text = "Option",
              description = "Option description for unlocked and special item",
          ),
          onUnlockedClick = {},
          onLockedClick = {},
      )
  }
}
