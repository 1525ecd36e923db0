/*
 * Builds string maps for PostHog identification: app and device properties from plain arguments,
 * and person properties from an AuthUser, leaving out optional values that are absent.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.ui.core.AuthUser

/**
 * [storeCountryCode] is omitted for blank or placeholder `**`.
 */
fun postHogAppProperties(
    appVersion: String,
    osName: String,
    osVersion: String,
    deviceId: String,
    storeCountryCode: String,
): Map<String, String> = buildMap {
    // The backslash keeps the dollar sign literal, so the keys are dollar-prefixed names rather
    // than string templates.
    put("\$app_version", appVersion)
    put("\$os", osName)
    put("\$os_version", osVersion)
    put("\$device_id", deviceId)
    if (storeCountryCode.isNotBlank() && storeCountryCode != "**") {
        put("store_front_country_code", storeCountryCode)
    }

}

fun AuthUser.postHogPersonProperties(): Map<String, String> = buildMap {
    put("id", userId)
    put("name", fullName)
    email?.takeIf { it.isNotBlank() }?.let { put("email", it) }
    registered?.takeIf { it.isNotBlank() }?.let { put("registration_date", it) }
    // Subscription fields are dropped only when null; a blank string is still sent.
    subscriptionStatus?.let { put("subscription_status", it) }
    activeSubscription?.let { put("active_subscription", it) }
    put("is_guest", isGuestUser.toString())
}
