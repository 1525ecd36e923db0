/*
 * Models the mobile config response that Gson decodes from JSON: mostly link and email strings, a
 * few Boolean flags and a nested TabFeed. Each SerializedName fixes the JSON key, which for
 * several properties differs from the Kotlin name.
 */
package com.rennomex.config.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Keys such as helpCenter, webAccountPage and subscriptionsEmail feed helpPage, accountProfile and
 * subscriptionHelpMail, so a property can be renamed without touching the JSON, but editing an
 * annotation changes which key is read. Properties typed with ? are declared as possibly absent.
 */
data class ConfigDTO(
    @SerializedName("aboutPage") val aboutPage: String,
    @SerializedName("helpCenter") val helpPage: String,
    @SerializedName("termsConditions") val termsConditions: String,
    @SerializedName("privacyPolicy") val privacyPolicy: String,
    @SerializedName("feedbackEmail") val feedbackEmail: String,
    @SerializedName("appStoreReview") val appStoreReview: String,
    @SerializedName("appStore") val appStore: String,
    @SerializedName("playStore") val playStore: String,
    @SerializedName("aboutBias") val aboutBias: String,
    @SerializedName("blindspotSubscribe") val blindspotSubscribe: String,
    @SerializedName("burstYourBubbleSubscribe") val burstYourBubbleSubscribe: String,
    @SerializedName("blindspotShare") val blindspotShare: String,
    @SerializedName("webAccountPage") val accountProfile: String?,
    @SerializedName("homeTabFeed") val homeTabFeed: TabFeed?,
    @SerializedName("subscriptionsEmail") val subscriptionHelpMail: String,
    @SerializedName("hideWebLinks") val hideWebLinks: Boolean?,
    @SerializedName("aboutFactuality") val aboutFactuality: String,
    @SerializedName("aboutOwnership") val aboutOwnership: String,
    @SerializedName("dataDeletion") val dataDeletion: String?,
    @SerializedName("aboutBlindspot") val aboutBlindspot: String,
    @SerializedName("showCancel") val showCancel: Boolean?
)
