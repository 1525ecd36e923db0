/*
 * Holds the FeedOption entries in an ImmutableList, which cannot be changed through this value.
 */
package com.rennomex.multiplatform.ui.domain

import kotlinx.collections.immutable.ImmutableList

data class FeedSwitch(
    val feeds: ImmutableList<FeedOption>,
)
