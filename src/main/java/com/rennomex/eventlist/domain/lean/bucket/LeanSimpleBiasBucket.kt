/*
 * Immutable label-and-source-count pair, equal when both fields match.
 */
package com.rennomex.eventlist.domain.lean.bucket

data class LeanSimpleBiasBucket (
    val label: String,
    val sourceCount: Int,
)
