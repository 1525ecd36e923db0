/*
 * Snapshot the primary source screen renders, rebuilt as a whole on every translation toggle.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class PrimarySourceUiState(
    val request: PrimarySourceRequest,
    val publisherName: String,
    val currentUrl: String,
    val canTranslate: Boolean,
    val showingOriginal: Boolean,
    val shareDetails: SourceShareDetails,
)
