/*
 * Returns null for every Interest it receives.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

object ForYouOnboardingItemsSecondNullLambda : Function1<Interest, Nothing?> {
  /**
   * The argument is ignored entirely.
   */
  override fun invoke(item: Interest): Nothing? = null
}
