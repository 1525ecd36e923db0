/*
 * Summary text as a string list, with a lock flag, tier and locked text.
 */
package com.rennomex.multiplatform.ui.domain.story

data class Summary(
  val locked: Boolean,
  val tier: String,
  val lockedText: String,
  val text: List<String>,
)
