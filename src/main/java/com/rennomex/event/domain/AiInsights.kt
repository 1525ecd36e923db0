/*
 * Carries lock flag, tier, locked text and insight text lines.
 */
package com.rennomex.event.domain

data class AiInsights(val locked: Boolean, val tier: String, val lockedText: String, val text :List<String>)
