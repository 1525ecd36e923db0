/*
 * Bundles section, entry point, event and source fields into an immutable data class; position
 * defaults to 0.
 */
package com.rennomex.multiplatform.ui.parameters

data class ArticleClickParameters(
    val section: String,
    val entryPoint: String,
    val eventId: String,
    val sourceId: String,
    val sourceName: String,
    val eventTitle: String,
    val position: Int = 0
)
