package com.rennomex.event.compose

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment

/**
 * Extension function for [MultiplatformEnvironment] to store the visibility state of a tooltip.
 *
 * This function stores the given boolean in the application's preferences under [key].
 *
 * @param key The unique identifier for the tooltip. This acts as
 *            the key for storing the boolean value in the application's preferences.
 * @param hasSeenTooltip The boolean value stored under [key].
 */
fun MultiplatformEnvironment.hideOrShowTooltip(key: String, hasSeenTooltip: Boolean) {
  // The same key always overwrites the earlier value, so each tooltip needs its own key to keep a
  // separate seen flag.
  appPreferences.setBoolean(key, hasSeenTooltip)
}
