/*
 * Reads the map carousel height dimension as whole pixels for an activity.
 */
package com.rennomex.explore.ui

import android.app.Activity
import com.rennomex.explore.core.R

fun getMapBottomSheetHeight(activity: Activity) =
    activity.resources.getDimensionPixelSize(R.dimen.ui_map_carousel_height)
