/*
 * Wraps a callback as an (Interest) -> Unit value. Calling it directly or through forwardInterest
 * passes the interest through unchanged.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

internal class InterestSelectionForwarder(private val callback: (Interest) -> Unit) :
  ((Interest) -> Unit) {

  fun forwardInterest(interest: Interest) {
    callback(interest)
  }

  override fun invoke(interest: Interest) {
    forwardInterest(interest)
  }
}
