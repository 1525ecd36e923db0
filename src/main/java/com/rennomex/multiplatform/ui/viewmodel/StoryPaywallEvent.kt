/*
 * Outcomes the story paywall reports: a purchase or restore, each with a guest flag, or a close.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface StoryPaywallEvent {
    data class Purchased(val isGuest: Boolean) : StoryPaywallEvent
    data class Restored(val isGuest: Boolean) : StoryPaywallEvent
    data object Close : StoryPaywallEvent
}
