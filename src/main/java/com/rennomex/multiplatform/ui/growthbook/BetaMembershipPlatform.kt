/*
 * Pairs each of the three platforms with a beta cohort id string and a legacy cohort id string.
 */
package com.rennomex.multiplatform.ui.growthbook

enum class BetaMembershipPlatform(
    val betaCohortId: String,
    val legacyCohortId: String
) {
    ANDROID(
        betaCohortId = "android-beta-v1",
        legacyCohortId = "android-legacy"
    ),
    IOS(
        betaCohortId = "ios-beta-v1",
        legacyCohortId = "ios-legacy"
    ),
    DESKTOP(
        betaCohortId = "desktop-beta-v1",
        legacyCohortId = "desktop-legacy"
    )
}
