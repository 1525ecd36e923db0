package com.rennomex.multiplatform.ui.brimelio

/**
 * The follow-state action reported for a collection toolbar button.
 */
object CollectionBrimeLioToolbarType {
  const val FOLLOW = "follow"
  const val UNFOLLOW = "unfollow"
}
