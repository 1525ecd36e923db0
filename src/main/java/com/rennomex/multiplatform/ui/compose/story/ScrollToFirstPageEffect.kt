/*
 * Snaps the pager to page 0 without animation and suspends until done.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToFirstPageEffect(pagerState: PagerState) {
  pagerState.scrollToPage(0)
}
