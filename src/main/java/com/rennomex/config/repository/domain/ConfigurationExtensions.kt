/*
 * Maps the config DTO to the Configuration domain object and supplies an all-blank fallback.
 * Nullable DTO fields get fixed defaults here: a portal login URL for the account profile, hidden
 * web links, an empty data-deletion string, and an empty icon for the extra home tab.
 */
package com.rennomex.config.repository.domain

import com.rennomex.config.repository.api.dto.ConfigDTO
import com.rennomex.config.repository.api.dto.TabFeed
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.config.HomeExtraTab

/**
 * The fallback has empty strings, no extra tab and the fifteenth argument true, which lines up
 * with hideWebLinks in toConfiguration.
 */
internal fun getDefaultConfig() =
    Configuration("", "", "", "", "", "", "", "", "",
        "", "", null,
        "", "", true, "", "")

/**
 * Returns null when the DTO has no tab feed, so the configuration then carries no extra tab.
 */
internal fun getExtraTab(homeTabFeed: TabFeed?) =
    homeTabFeed?.let {
        HomeExtraTab(type = it.feedType, name = it.name, icon = it.icon ?: "")
    }

internal fun ConfigDTO.toConfiguration() =
    Configuration(aboutPage, helpPage, aboutBias, aboutFactuality,
        aboutOwnership, privacyPolicy, blindspotSubscribe, burstYourBubbleSubscribe,
        blindspotShare, termsConditions, accountProfile ?: "https://portal.example/login", getExtraTab(homeTabFeed),
        subscriptionHelpMail, feedbackEmail, hideWebLinks ?: true, dataDeletion ?: "",
        aboutBlindspot
    )
