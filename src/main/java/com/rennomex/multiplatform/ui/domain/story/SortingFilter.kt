/*
 * Holds one sort option's name, icon, selected and locked flags, and click handler.
 */
package com.rennomex.multiplatform.ui.domain.story

import org.jetbrains.compose.resources.DrawableResource

data class SortingFilter(
  val name: String,
  val icon: DrawableResource,
  val selected: Boolean,
  val locked: Boolean,
  val clickCallback: () -> Unit,
)
