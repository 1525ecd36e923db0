/*
 * Extension functions that classify a nullable AuthUser as a guest or by subscription tier, with
 * the Java class name fixed to PreferencesKt. Every tier check goes through getSubscription, so a
 * null user is INVALID and therefore free, not premium, vantage or pro.
 */
@file:JvmName("PreferencesKt")

package com.rennomex.multiplatform.ui.core

import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus

fun AuthUser?.isGuest(): Boolean {
    val user = this ?: return true
    // A guest needs both a null or empty email and the exact name "Guest". For example, no email
    // with the name "Guest" gives true, and no email with the name "Ann" gives false.
    if (!user.email.isNullOrEmpty() || user.fullName != "Guest") return false
    return true
}

fun AuthUser?.getSubscription(): SubscriptionStatus {
    val authUser = this ?: return SubscriptionStatus.INVALID

    return SubscriptionStatus.fromString(authUser.subscriptionStatus)

}

fun AuthUser?.isPremium(): Boolean {
    when (getSubscription()) {
        SubscriptionStatus.PREMIUM,
        SubscriptionStatus.VANTAGE,
        SubscriptionStatus.SUPPORTER
           -> return true
        else -> return false
    }
}

fun AuthUser?.isVantage(): Boolean {
    when (getSubscription()) {
        SubscriptionStatus.VANTAGE,
        SubscriptionStatus.SUPPORTER
            -> return true
        else -> return false
    }
}

/**
 * Any status other than FREE or INVALID counts as pro, unlike the fixed lists in isPremium and
 * isVantage.
 */
fun AuthUser?.isPro(): Boolean {
    when (getSubscription()) {
        SubscriptionStatus.FREE,
        SubscriptionStatus.INVALID
            -> return false
        else -> return true
    }
}

fun AuthUser?.isFree(): Boolean {
    when (getSubscription()) {
        SubscriptionStatus.FREE,
        SubscriptionStatus.INVALID
            -> return true
        else -> return false
    }
}
