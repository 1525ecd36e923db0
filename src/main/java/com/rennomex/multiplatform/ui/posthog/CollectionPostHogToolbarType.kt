/*
 * toolbar_type values for collection follow and unfollow taps.
 */
package com.rennomex.multiplatform.ui.posthog

object CollectionPostHogToolbarType {
  const val FOLLOW = "follow"
  const val UNFOLLOW = "unfollow"
}
