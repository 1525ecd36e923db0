/*
 * Renders a single lazy-list row for an interest: the row index picks the Interest from the held
 * list, and that Interest goes to InterestItem along with the image loader, click handler and both
 * color functions. A dirty mask built from the change flags lets the composer skip work that is
 * unchanged.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import coil3.ImageLoader
import com.rennomex.multiplatform.ui.domain.Interest

class ForYouOnboardingItemsSecondContentLambda(
  private val `$interests`: List<Interest>,
  private val `$imageLoader`: ImageLoader,
  private val `$onInterestClick`: (Interest) -> Unit,
  private val `$contentColor`: (Interest) -> Color,
  private val `$backgroundColor`: (Interest) -> Color,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override operator fun invoke(
    item: LazyItemScope,
    index: Int,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    var `$dirty` = `$changed`
    // A caller value of zero in a flag pair means "unknown", so the composer compares the argument
    // itself; 4 or 32 mark a change, 2 or 16 mark no change.
    if ((`$changed` and 6) == 0) {
      `$dirty` = (if (`$composer`.changed(item)) 4 else 2) or `$changed`
    }
    if ((`$changed` and 0x30) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.changed(index)) 32 else 16)
    }
    // Only the pattern 146 under mask 0x93 allows a skip; dirty 18, which results when nothing
    // changed from a zero start, still runs the row.
    if (!`$composer`.shouldExecute((`$dirty` and 0x93) != 146, `$dirty` and 1)) {
      `$composer`.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
          802480018,
          `$dirty`,
          -1,
          "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
        )
      }
      val interest = `$interests`[index]
      // The group key differs from the sibling row lambda's key, so the groups of the two lambdas
      // stay distinct.
      `$composer`.startReplaceGroup(822136457)
      InterestItem(
        interest,
        `$imageLoader`,
        `$onInterestClick`,
        `$contentColor`,
        `$backgroundColor`,
        `$composer`,
        Interest.`$stable`,
        0,
      )
      `$composer`.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
