package com.rennomex.multiplatform.ui.parameters

/**
 * Not serializable; only type, collapsed, properties and brimeLioParameters are optional.
 */
data class StoryClickParameters(
    val section: String,
    val entryPoint: String,
    val eventId: String,
    val sourceId: String,
    val eventTitle: String,
    val collapsed: Boolean = false,
    val type: String = "",
    val properties: Map<String, Any>? = null,
    val brimeLioParameters: Map<String, Any> = mapOf(),
)
