/*
 * Callbacks for three boolean switches and for unlocking a single MenuType option.
 */
package com.rennomex.more.listener

import com.rennomex.more.domain.MenuType

interface GeneralSettingsListener {
    fun compactCardsEnabled(checked: Boolean)
    fun hidePaywallsEnabled(checked: Boolean)
    fun hideReadStoriesEnabled(checked: Boolean)
    fun unlockOption(option: MenuType)
}
