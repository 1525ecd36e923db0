/*
 * Turns the fetched ConfigDTO into a Configuration, supplying defaults for optional fields, and
 * also builds an all-empty default Configuration.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.config.HomeExtraTab
import com.rennomex.multiplatform.repository.dto.ConfigDTO
import com.rennomex.multiplatform.repository.dto.TabFeed

/**
 * A null hideWebLinks becomes true, a null dataDeletion becomes empty, and a null account falls
 * back to a fixed login address; the other fields copy across under new names.
 */
internal fun ConfigDTO.toConfiguration() = Configuration(
    about = aboutPage,
    biasAbout = aboutBias,
    factualityAbout = aboutFactuality,
    ownershipAbout = aboutOwnership,
    aboutBlindspot = aboutBlindspot,
    privacy = privacyPolicy,
    blindspotSubscribe = blindspotSubscribe,
    burstYourBubbleSubscribe = burstYourBubbleSubscribe,
    blindspotShare = blindspotShare,
    help = helpPage,
    account = accountProfile ?: "https://app.example/login",
    terms = termsConditions,
    subscriptionHelpEmail = subscriptionHelpMail,
    feedbackEmail = feedbackEmail,
    homeTab = getExtraTab(homeTabFeed),
    hideWebLinks = (hideWebLinks ?: true),
    dataDeletion = dataDeletion ?: ""
)

/**
 * Returns null when no tab feed is given; otherwise copies type and name and uses an empty icon if
 * none is set.
 */
internal fun getExtraTab(homeTabFeed: TabFeed?): HomeExtraTab? {
    return if (homeTabFeed == null) null else HomeExtraTab(
        type = homeTabFeed.feedType,
        name = homeTabFeed.name,
        icon = homeTabFeed.icon ?: ""
    )
}

/**
 * Web links stay hidden here too, matching the default toConfiguration applies when hideWebLinks
 * is null.
 */
internal fun getDefaultConfig() = Configuration(
    about = "",
    biasAbout = "",
    factualityAbout = "",
    ownershipAbout = "",
    aboutBlindspot = "",
    privacy = "",
    blindspotSubscribe = "",
    burstYourBubbleSubscribe = "",
    blindspotShare = "",
    help = "",
    account = "",
    terms = "",
    subscriptionHelpEmail = "",
    feedbackEmail = "",
    hideWebLinks = true,
    dataDeletion = "",
    homeTab = null
)
