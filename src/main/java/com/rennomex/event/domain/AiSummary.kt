/*
 * Same shape as AiInsights: lock flag, tier, locked text, summary lines.
 */
package com.rennomex.event.domain

data class AiSummary(
    val locked:Boolean,
    val tier:String,
    val lockedText:String,
    val text :List<String>
)
