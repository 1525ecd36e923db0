/*
 * Holds bias-rating dialog state for one interest; selectedRating starts null and isSaving starts
 * false unless given.
 */
package com.rennomex.multiplatform.ui.domain.profilefeed

data class PublisherBiasInputDialogState(
  val interestId: String,
  val sourceName: String,
  val originalRating: String?,
  val currentRating: String?,
  val initialRating: String,
  val selectedRating: String? = null,
  val isSaving: Boolean = false,
)
