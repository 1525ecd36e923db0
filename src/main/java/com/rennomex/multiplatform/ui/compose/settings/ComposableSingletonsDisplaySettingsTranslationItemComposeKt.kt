/*
 * Holds two composable lambdas: one renders DisplaySettingsTranslationItemCompose from fixed
 * SettingsItem values, and one draws an "Unlock" text within a RowScope. The callbacks given to
 * the translation composable are references to empty private functions, so toggles and clicks have
 * no effect. The fixed list pairs a locked item that is off with an unlocked item that is on.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem

/**
 * Sample content built from fixed settings items and no-op callbacks.
 */
@Suppress("unused")
internal object ComposableSingletonsDisplaySettingsTranslationItemComposeKt {

  /**
   * Takes both the item and the new state so the reference matches the onTranslationToggle
   * parameter; the body ignores both.
   */
  private fun onAutoTranslateChanged(item: SettingsItem, enabled: Boolean) {}

  private fun onListItemToggled(item: SettingsItem, subscribed: Boolean) {}

  private fun onItemClick(item: SettingsItem) {}

  private fun onTranslationClick() {}

  /**
   * translationLanguage passes no value, so it uses SettingsItem's default, and its description
   * holds the language name rather than explanatory text.
   */
  internal val `lambda$1521312174`: @Composable () -> Unit = {
    val autoTranslation = SettingsItem(
      menuType = MenuType.AUTO_TRANSLATE,
      text = "Automatic Translation",
      description = "Auto-translate articles to your selected language",
      unlocked = true,
      value = true,
    )
    val translationLanguage = SettingsItem(
      menuType = MenuType.LANGUAGE,
      text = "Translation Language",
      description = "English",
      unlocked = true,
    )
    val itemList = listOf(
      SettingsItem(
        menuType = MenuType.HIDE_PAYWALLS,
        text = "Hide Sources with Paywalls",
        unlocked = false,
        value = false,
      ),
      SettingsItem(
        menuType = MenuType.HIDE_READ_STORIES,
        text = "Hide Read Stories",
        unlocked = true,
        value = true,
      ),
    )
    DisplaySettingsTranslationItemCompose(
      translationItem = autoTranslation,
      languageItem = translationLanguage,
      list = itemList,
      onTranslationToggle = ::onAutoTranslateChanged,
      onItemToggle = ::onListItemToggled,
      onItemClick = ::onItemClick,
      onTranslationClick = ::onTranslationClick,
    )
  }

  /**
   * The RowScope receiver means this lambda can only be invoked where a row-scoped content slot is
   * expected.
   */
  internal val `lambda$776961698`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Unlock",
    )
  }
}
