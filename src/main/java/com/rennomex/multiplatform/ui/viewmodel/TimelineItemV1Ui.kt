package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

/**
 * Render model for one item.
 *
 * @property id id of this item.
 * @property title optional heading.
 * @property body paragraphs (rich text).
 */
data class TimelineItemV1Ui(
  val id: String,
  val title: String?,
  val body: PersistentList<GroundRichTextV1Ui>,
)
