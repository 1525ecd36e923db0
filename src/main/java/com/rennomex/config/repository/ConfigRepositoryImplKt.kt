package com.rennomex.config.repository

import com.rennomex.core.preferences.items.DotsObject
import com.rennomex.core.preferences.items.isDotNew
import com.rennomex.config.repository.domain.Dots

/**
 * A dot shows when isDotNew reports the access date as new relative to its remote date; banner and
 * tab both compare against the same feed options remote date.
 */
fun DotsObject.toDots(): Dots = Dots(
    isDotNew(editionsAccessDate, editionsRemoteDate),
    isDotNew(feedOptionsTabAccessDate, feedOptionsRemoteDate),
    isDotNew(feedOptionsBannerAccessDate, feedOptionsRemoteDate),
)
