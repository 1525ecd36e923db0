/*
 * Provides one fixed composable that draws the settings pill navigation with ALL_SETTINGS
 * selected. Its selection callback does nothing, so tapping never moves the highlight. The label
 * lambda maps each SettingsPillNavigationItem to a fixed English string.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable

public object `ComposableSingletons$SettingsPillNavigationV1ComposeKt` {
  internal val `lambda$1934978414`: @Composable () -> Unit = {
      SettingsPillNavigationV1Compose(
          selectedItem = SettingsPillNavigationItem.ALL_SETTINGS,
          onItemSelected = {},
          label = { item ->
            when (item) {
              // This when has no else branch. A new SettingsPillNavigationItem entry stops
              // compilation here until it gets its own label.
              SettingsPillNavigationItem.ALL_SETTINGS -> {
                "All Settings"
              }
              SettingsPillNavigationItem.ACCOUNT -> {
                "Account"
              }
              SettingsPillNavigationItem.EDIT_NEWS -> {
                "News & Feed"
              }
              SettingsPillNavigationItem.DISPLAY -> {
                "Display"
              }
              SettingsPillNavigationItem.NOTIFICATIONS -> {
                "Notifications"
              }
            }
          },
      )
  }
}
