package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem

public object `ComposableSingletons$SettingsOptionV1ComposeKt` {
  /**
   * Sets both badge and warning on one item, so a single rendering shows both at once.
   */
  internal val `lambda$_496950418`: @Composable () -> Unit = {
      SettingsOptionV1Compose(
          item = SettingsItem(
              type = MenuType.ALERTS,
              title = "Option",
              description = "Option description for unlocked and special item",
              hasBadge = true,
              showWarning = true,
          ),
          onOptionClick = {},
          onLockedOptionClick = {},
      )
  }
}
