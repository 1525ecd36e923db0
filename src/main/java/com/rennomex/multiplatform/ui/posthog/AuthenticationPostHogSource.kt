/*
 * Values for the source key of authentication button click properties.
 */
package com.rennomex.multiplatform.ui.posthog

object AuthenticationPostHogSource {
  const val LANDING = "landing"
  const val IN_APP = "in_app"
  const val STORY = "story"
  const val TAB_BAR = "tab_bar"
  const val BRIEFING = "briefing"
}
