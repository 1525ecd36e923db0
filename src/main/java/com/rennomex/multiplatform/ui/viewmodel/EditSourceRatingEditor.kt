/*
 * Holds editing state for one source's bias rating; isSaving defaults to false.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class EditSourceRatingEditor(
  val sourceId: String,
  val originalBias: String,
  val initialBias: String,
  val selectedBias: String,
  val isSaving: Boolean = false,
)
