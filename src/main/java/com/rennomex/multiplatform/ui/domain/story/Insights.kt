/*
 * Immutable holder of a lock flag, a tier, the locked text and the text lines.
 */
package com.rennomex.multiplatform.ui.domain.story

data class Insights(
  val locked: Boolean,
  val tier: String,
  val lockedText: String,
  val text: List<String>,
)
