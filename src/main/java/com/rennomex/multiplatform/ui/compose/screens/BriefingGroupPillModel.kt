package com.rennomex.multiplatform.ui.compose.screens

/**
 * UI model for a single briefing group pill.
 *
 * @param id identifier of the pill.
 * @param label text shown on the pill.
 * @param isAll true for the all-groups pill.
 * @param selected true when this pill is the selected one.
 * @param requestGroupId group id to request when the pill is chosen, if any.
 */
data class BriefingGroupPillModel(
  val id: String,
  val label: String,
  val isAll: Boolean,
  val selected: Boolean,
  val requestGroupId: String?,
)
