/*
 * Holds the app's configuration values (page links, contact emails, store links, a home-tab feed
 * and display flags) as one kotlinx.serialization-decodable object.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigDTO(
    val aboutPage: String,
    @SerialName("helpCenter")
    val helpPage: String,
    val termsConditions: String,
    val privacyPolicy: String,
    val feedbackEmail: String,
    val appStoreReview: String,
    val appStore: String,
    val playStore: String,
    val aboutBias: String,
    val blindspotSubscribe: String,
    val burstYourBubbleSubscribe: String,
    val blindspotShare: String,
    @SerialName("webAccountPage")
    val accountProfile: String?,
    val homeTabFeed: TabFeed?,
    @SerialName("subscriptionsEmail")
    val subscriptionHelpMail: String,
    val hideWebLinks: Boolean?,
    val aboutFactuality: String,
    val aboutOwnership: String,
    val dataDeletion: String?,
    val aboutBlindspot: String,
    val showCancel: Boolean?
)
