/*
 * Derives a per-row value from an index by applying the held function to the Interest found there.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class ForYouOnboardingItemsSecondTypeLambda(
  private val `$function`: Function1<Interest, Any?>,
  private val `$interests`: List<Interest>,
) : Function1<Int, Any?> {
  /**
   * Out-of-range indexes throw from the list lookup.
   */
  override operator fun invoke(index: Int): Any? = `$function`(`$interests`[index])
}
