/*
 * Holds summary text as a list of strings beside a locked flag, tier and locked-state text.
 */
package com.rennomex.event.model

data class Summary(
    val locked: Boolean,
    val tier: String,
    val lockedText: String,
    val text: List<String>
)
