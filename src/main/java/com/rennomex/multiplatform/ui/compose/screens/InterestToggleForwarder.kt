/*
 * Wraps a callback as an (Interest) -> Unit value. Calling it directly or through toggleInterest
 * passes the interest through unchanged.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

internal class InterestToggleForwarder(private val callback: (Interest) -> Unit) :
  ((Interest) -> Unit) {

  fun toggleInterest(interest: Interest) {
    callback(interest)
  }

  override fun invoke(interest: Interest) {
    toggleInterest(interest)
  }
}
