/*
 * Bundles three boolean display toggles into a single immutable value.
 */
package com.rennomex.more.domain

data class GeneralItem(
    val compactCards: Boolean,
    val hidePaywalls: Boolean,
    val hideReadStories: Boolean
)
