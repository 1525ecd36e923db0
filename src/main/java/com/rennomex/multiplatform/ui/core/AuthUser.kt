package com.rennomex.multiplatform.ui.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the app stores it (JSON under the preference key "user"). The JSON keys of
 * the id, name and guest flag are those of the server's user: "id", "fullname" and "isGuest".
 */
@Serializable
data class AuthUser(
    @SerialName("id") val userId: String,
    @SerialName("fullname") val fullName: String,
    val avatar: String = "",
    val badge: String? = null,
    val email: String? = null,
    val bookmarks: Int = 0,
    val interestSelected: String? = null,
    val interestFollow: Int = 0,
    val sourceFollow: Int = 0,
    val tagLine: String? = null,
    @SerialName("isGuest") val isGuestUser: Boolean = false,
    val newlyRegistered: Boolean = false,
    val pnLevel: String? = null,
    val pnSound: Boolean = false,
    val pnDailyTime: Int = 0,
    val subscriptionStatus: String? = null,
    val activeSubscription: String? = null,
    val trialUntil: String? = null,
    val subscribedUntil: String? = null,
    val subscriptionWillRenew: Boolean = false,
    val subscriptionInfoText: String? = null,
    val topFeedEdition: String? = null,
    val leftColor: String? = null,
    val rightColor: String? = null,
    val commentsEnabled: Boolean = false,
    val centerColor: String? = null,
    val quietHrStart: Int = 0,
    val quietHrEnd: Int = 0,
    val quietHrEnabled: Boolean = false,
    val localNews: LocalNews? = null,
    val deviceId: String = "",
    var filterPaywalls: Boolean = false,
    val accountStatus: String? = null,
    val filterViewed: String? = null,
    val onboardingStatus: String? = null,
    val registered: String? = null,
)
