/*
 * Immutable value holder for the app's string settings, an optional extra home tab and a flag for
 * hiding web links. Data-class equality compares every field.
 */
package com.rennomex.config.repository.domain

data class Configuration(
        val about: String,
        val help: String,
        val biasAbout: String,
        val factualityAbout: String,
        val ownershipAbout: String,
        val privacy: String,
        val blindspotSubscribe: String,
        val burstYourBubbleSubscribe: String,
        val blindspotShare: String,
        val terms: String,
        val account: String,
        val homeTab: HomeExtraTab?,
        val subscriptionHelpEmail: String,
        val feedbackEmail: String,
        val hideWebLinks: Boolean,
        val dataDeletion: String,
        val aboutBlindspot: String,
)

/**
 * Types is a plain String alias, so any string compiles as a tab type.
 */
typealias Types = String
