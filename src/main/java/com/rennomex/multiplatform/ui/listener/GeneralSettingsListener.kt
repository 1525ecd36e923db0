/*
 * Callbacks for general settings: managing sources and topics, unlocking a MenuType option, and
 * three on/off switches for cards, read stories and paywalls.
 */
package com.rennomex.multiplatform.ui.listener

import com.rennomex.multiplatform.ui.domain.profile.MenuType

interface GeneralSettingsListener {
    fun manageSourcesTopics()

    fun unlockOption(option: MenuType)
    fun compactCardsEnabled(checked: Boolean)
    fun hideReadStoriesEnabled(checked: Boolean)
    fun hidePaywallsEnabled(checked: Boolean)

}
