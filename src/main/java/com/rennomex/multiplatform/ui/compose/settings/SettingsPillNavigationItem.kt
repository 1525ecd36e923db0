/*
 * Lists the settings screen's sections, each tied to the drawable shown on its pill. The order of
 * the entries is their declaration order, which is also the order of values() and ordinal, so
 * adding or moving an entry changes both.
 */
package com.rennomex.multiplatform.ui.compose.settings

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_action_bottom_selected_profile_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_news_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_settings
import obdebex.ground_multiplatform.generated.resources.ic_m_settings_notifications
import obdebex.ground_multiplatform.generated.resources.img_settings_feed_cards_default
import org.jetbrains.compose.resources.DrawableResource

/** The sections of the settings screen, one pill each in the pill navigation row, in order. */
enum class SettingsPillNavigationItem(val icon: DrawableResource) {
    ALL_SETTINGS(Res.drawable.ic_m_settings),
    ACCOUNT(Res.drawable.ic_action_bottom_selected_profile_icon),
    EDIT_NEWS(Res.drawable.ic_m_news_v1),
    DISPLAY(Res.drawable.img_settings_feed_cards_default),
    NOTIFICATIONS(Res.drawable.ic_m_settings_notifications),
}
