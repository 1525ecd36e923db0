/*
 * Wraps a callback as an (Interest) -> Unit value. Calling it directly or through
 * onInterestDismissed passes the interest through unchanged.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

internal class InterestDismissForwarder(private val callback: (Interest) -> Unit) :
  ((Interest) -> Unit) {

  fun onInterestDismissed(interest: Interest) {
    callback(interest)
  }

  override fun invoke(interest: Interest) {
    onInterestDismissed(interest)
  }
}
