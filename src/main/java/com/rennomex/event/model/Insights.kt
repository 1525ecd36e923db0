/*
 * Holds insight text lines alongside a locked flag, tier and lockedText.
 */
package com.rennomex.event.model

data class Insights(
    val locked: Boolean,
    val tier: String,
    val lockedText: String,
    val text: List<String>,
)
