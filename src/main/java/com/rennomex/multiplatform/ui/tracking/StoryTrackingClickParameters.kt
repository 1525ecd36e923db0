/*
 * Groups the parameters of one click event as a data class; only the first five have no defaults,
 * and only properties may be null.
 */
package com.rennomex.multiplatform.ui.tracking

data class StoryTrackingClickParameters(
    val section: String,
    val entryPoint: String,
    val eventId: String,
    val sourceId: String,
    val eventTitle: String,
    val collapsed: Boolean = false,
    val type: String = "",
    val properties: Map<String, Any>? = null,
    val postHogParameters: Map<String, Any> = emptyMap(),
)
