package com.rennomex.source.fragment

import androidx.viewpager2.widget.ViewPager2

/**
 * Key for the id of the selected source page.
 */
const val SOURCE_PAGER_SELECTED_ID = "selectedSourceId"

// Turns off the pager's own view-state saving, also when saved from its parent.
fun ViewPager2.useSourceModelState() {
    setSaveEnabled(false)
    setSaveFromParentEnabled(false)
}
