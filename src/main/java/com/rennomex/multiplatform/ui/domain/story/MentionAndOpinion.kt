/*
 * Immutable record tied to a story by storyId, holding creator, label, date, link and timestamp
 * strings, three lock flags and an ownership list that defaults to empty.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.domain.Ownership

data class MentionAndOpinion(
  val storyId: String,
  val id: String,
  val type: String,
  val name: String,
  val dek: String,
  val creatorName: String,
  val creatorImage: String,
  val creatorDek: String,
  val factualityLabel: String,
  val locationLabel: String?,
  val biasLabel: String,
  val date: String,
  val timeStamp: String,
  val link: String,
  val timeStampLink: String,
  val factualityLocked: Boolean,
  val ownershipLocked: Boolean,
  val jumpToTimeStampLocked: Boolean,
  val ownership: List<Ownership> = emptyList(),
) {
  /**
   * True when there are no Ownership entries, including when the list keeps its empty default.
   */
  fun noOwnership(): Boolean = ownership.isEmpty()
}
