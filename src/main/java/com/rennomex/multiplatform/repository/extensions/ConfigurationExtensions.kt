package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.config.HomeExtraTab
import com.rennomex.multiplatform.repository.dto.ConfigDTO
import com.rennomex.multiplatform.repository.dto.TabFeed

/**
 * A missing account profile falls back to the fixed login page, and web links are hidden unless
 * the server says otherwise.
 */
internal fun ConfigDTO.toConfiguration() = Configuration(
    aboutPage = aboutPage,
    aboutBias = aboutBias,
    aboutFactuality = aboutFactuality,
    aboutOwnership = aboutOwnership,
    aboutBlindspot = aboutBlindspot,
    privacyPolicy = privacyPolicy,
    blindSpotSubscribe = blindspotSubscribe,
    burstYourBubbleSubscribe = burstYourBubbleSubscribe,
    blindSpotShare = blindspotShare,
    helpPage = helpPage,
    settingsPage = accountProfile ?: "https://app.example/login",
    termsConditions = termsConditions,
    subscriptionHelpMail = subscriptionHelpMail,
    feedbackEmail = feedbackEmail,
    homeExtraTab = getExtraTab(homeTabFeed),
    hideWebLinks = (hideWebLinks ?: true),
    dataDeletion = dataDeletion ?: ""
)

/**
 * A missing icon becomes an empty url rather than dropping the tab.
 */
internal fun getExtraTab(homeTabFeed: TabFeed?): HomeExtraTab? {
    return if (homeTabFeed == null) null else HomeExtraTab(
        id = homeTabFeed.feedType,
        name = homeTabFeed.name,
        url = homeTabFeed.icon ?: ""
    )
}

/**
 * Used when no server configuration exists: every link is empty, web links stay hidden and there
 * is no extra tab.
 */
internal fun getDefaultConfig() = Configuration(
    aboutPage = "",
    aboutBias = "",
    aboutFactuality = "",
    aboutOwnership = "",
    aboutBlindspot = "",
    privacyPolicy = "",
    blindSpotSubscribe = "",
    burstYourBubbleSubscribe = "",
    blindSpotShare = "",
    helpPage = "",
    settingsPage = "",
    termsConditions = "",
    subscriptionHelpMail = "",
    feedbackEmail = "",
    hideWebLinks = true,
    dataDeletion = "",
    homeExtraTab = null
)
