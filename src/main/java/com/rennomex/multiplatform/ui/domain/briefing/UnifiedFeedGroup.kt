/*
 * Pairs a group id with a label; equality and hashing use both values.
 */
package com.rennomex.multiplatform.ui.domain.briefing

data class UnifiedFeedGroup(
    val id: String,
    val label: String,
)
