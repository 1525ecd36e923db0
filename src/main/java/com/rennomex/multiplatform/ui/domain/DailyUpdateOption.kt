/*
 * Immutable record holding an enabled flag, a selected time as an Int, and that time's display
 * text.
 */
package com.rennomex.multiplatform.ui.domain

data class DailyUpdateOption(
  val isEnabled: Boolean,
  val selectedTime: Int,
  val selectedTimeDisplay: String,
)
