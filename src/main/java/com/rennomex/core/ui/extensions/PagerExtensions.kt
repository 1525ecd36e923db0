package com.rennomex.core.ui.extensions

import androidx.compose.foundation.pager.PagerState

/**
 * The page to mark as shown, e.g. in a dots indicator. When pages are narrower than the pager the
 * last one never becomes the current page, so the end of the scroll counts as the last page.
 */
fun PagerState.getDisplayedPage(): Int =
    if (pageCount > 0 && !canScrollForward) pageCount - 1 else currentPage
