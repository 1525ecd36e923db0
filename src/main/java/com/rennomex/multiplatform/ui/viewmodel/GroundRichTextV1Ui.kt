/*
 * Pairs a block of text with its styled spans, which are empty by default, and an optional icon
 * type.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class GroundRichTextV1Ui(
    val text: String,
    val spans: PersistentList<GroundRichTextSpanV1Ui> = persistentListOf(),
    val iconType: String? = null
)
