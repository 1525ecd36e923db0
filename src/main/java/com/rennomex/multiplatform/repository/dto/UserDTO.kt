/*
 * Carries one user's profile, follow counts, notification and quiet-hour settings, subscription
 * state, colors and onboarding flags as a kotlinx-serializable value object, with nested local
 * news data held as a LocalNewsDTO.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so its key must be present in decoded input, though it may be null.
 * Missing keys take the defaults: filterViewed becomes "noAction", but an explicit null stays
 * null. The JSON key "isGuest" maps to isGuestUser, and trialUntil and registered can be
 * reassigned after decoding.
 */
@Serializable
data class UserDTO(
    val id: String?,
    val avatar: String? = null,
    val badge: String? = null,
    val fullname: String? = null,
    val email: String? = null,
    val tagLine: String? = null,
    val category: String? = null,
    val likes: Int = 0,
    val credibility: Int = 0,
    val youFollowUser: Boolean = false,
    val userFollowsYou: Boolean = false,
    val userFollowCount: Int = 0,
    val followUserCount: Int = 0,
    val pnLevel: String? = null,
    val pnSound: Boolean = false,
    val pnDailyTime: Int? = null,
    val refCount: Int? = null,
    val followersCount: Int? = null,
    val subscribedUntil: String? = null,
    val subscriptionStatus: String? = null,
    val activeSubscription: String? = null,
    var trialUntil: String? = null,
    val timeZoneId: String? = null,
    val subscriptionWillRenew: Boolean? = false,
    val subscriptionInfoText: String? = null,
    val topFeedEdition: String? = null,
    val leftColor: String? = null,
    val rightColor: String? = null,
    val centerColor: String? = null,
    val commentsEnabled: Boolean = false,
    val quietHrStart: Int? = null,
    val quietHrEnd: Int? = null,
    val quietHrEnabled: Boolean? = null,
    val localNews: LocalNewsDTO? = null,
    val accountStatus: String? = null,
    val filterPaywalls: Boolean? = false,
    @SerialName("isGuest")
    val isGuestUser: Boolean = false,
    val newlyRegistered: Boolean = false,
    val filterViewed: String? = "noAction",
    val onboardingStatus: String? = "complete",
    var registered: String? = null,
)
