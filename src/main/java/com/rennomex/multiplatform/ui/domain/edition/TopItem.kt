/*
 * Wraps a list of feed options as a single top item.
 */
package com.rennomex.multiplatform.ui.domain.edition

data class TopItem(
    val profiles: List<TopFeedOptions>
)
