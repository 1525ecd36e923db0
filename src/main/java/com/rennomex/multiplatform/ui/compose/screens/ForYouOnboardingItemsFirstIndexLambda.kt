/*
 * Turns a row index into a value by applying the held function to the Interest at that position.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class ForYouOnboardingItemsFirstIndexLambda(
  private val `$function`: Function1<Interest, Any?>,
  private val `$interests`: List<Interest>,
) : Function1<Int, Any?> {
  /**
   * An index past the list's end throws IndexOutOfBoundsException.
   */
  override operator fun invoke(index: Int): Any? = `$function`(`$interests`[index])
}
