/*
 * Snaps the pager to page 1 without animation and suspends until done.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToSecondPageEffect(pagerState: PagerState) {
  pagerState.scrollToPage(1)
}
