package com.rennomex.multiplatform.ui.compose.utils

import androidx.compose.foundation.pager.PagerState

/**
 * The current page, or the first page when the current page is beyond the page count.
 */
val PagerState.displayedPage: Int
  get() = if (currentPage <= (pageCount - 1)) {
      currentPage
    } else {
      // Falls back to 0 once pageCount drops to currentPage or below, including zero pages.
      0
    }
