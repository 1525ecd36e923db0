/*
 * Card description section: nullable title above a list of GroundRichTextV1Ui body entries.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

data class PerspectiveDescriptionV1Ui(
  val title: String?,
  val body: PersistentList<GroundRichTextV1Ui>,
)
