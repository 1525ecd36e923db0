/*
 * Bundles an article id, source id, SortOder, filter names, source type and broadcast flag as one
 * value.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.type.SortOder

data class SourceScreenRequest(
    val articleId: String,
    val sourceId: String,
    val sortOder: SortOder,
    val filterNames: List<String>,
    val sourceType: String,
    val broadcast: Boolean
)
