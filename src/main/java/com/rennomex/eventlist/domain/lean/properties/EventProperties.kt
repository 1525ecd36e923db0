/*
 * Immutable pair of a follow flag and a list of Interest values.
 */
package com.rennomex.eventlist.domain.lean.properties

import com.rennomex.multiplatform.ui.domain.Interest

data class EventProperties (
    val youFollow: Boolean,
    val interests: List<Interest>,
)
