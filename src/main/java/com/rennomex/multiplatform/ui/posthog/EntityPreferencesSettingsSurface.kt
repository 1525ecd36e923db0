/*
 * Groups three distinct compile-time string constants, which are inlined wherever they are used.
 */
package com.rennomex.multiplatform.ui.posthog

object EntityPreferencesSettingsSurface {
  const val FOLLOW = "follow"
  const val SEARCH = "search"
  const val SHOW_LESS = "show_less"
}
