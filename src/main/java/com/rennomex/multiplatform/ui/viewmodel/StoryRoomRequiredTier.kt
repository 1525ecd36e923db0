/*
 * Tiers a locked story-room section can require, each paired with a lowercase route string.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class StoryRoomRequiredTier(val routeTier: String) {
    PRO("pro"),
    PREMIUM("premium"),
    VANTAGE("vantage")
}
