package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem

public object `ComposableSingletons$SettingsOptionWithSwitchV1ComposeKt` {
  /**
   * Switch starts on and the badge is shown; the handlers are empty, so toggling leaves the item
   * unchanged.
   */
  internal val `lambda$115764718`: @Composable () -> Unit = {
      val previewItem = SettingsItem(
          type = MenuType.AUTO_TRANSLATE,
          title = "Automatic Translation",
          description = "Automatically translates news articles into your selected translation language",
          hasBadge = true,
          isSwitchOn = true,
      )

      SettingsOptionWithSwitchV1Compose(
          item = previewItem,
          onOptionClick = {},
          onSwitchChanged = {},
      )
  }
}
