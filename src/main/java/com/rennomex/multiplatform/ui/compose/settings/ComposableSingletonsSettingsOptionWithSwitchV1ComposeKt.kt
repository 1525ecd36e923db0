/*
 * Supplies one fixed composable that draws a switch-style settings row for the AUTO_TRANSLATE
 * item, with its title and description text.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem

/**
 * The item is created inside the lambda without remember. It is therefore rebuilt on every
 * composition rather than kept between them.
 */
public object `ComposableSingletons$SettingsOptionWithSwitchV1ComposeKt` {
  /**
   * Switch starts on; the handlers are empty, so toggling leaves the item
   * unchanged.
   */
  internal val `lambda$115764718`: @Composable () -> Unit = {
      val previewItem = SettingsItem(
          menuType = MenuType.AUTO_TRANSLATE,
          text = "Automatic Translation",
          description = "Automatically translates news articles into your selected translation language",
          value = true,
      )

      SettingsOptionWithSwitchV1Compose(
          item = previewItem,
          onClick = {},
          onCheckedChange = {},
      )
  }
}
