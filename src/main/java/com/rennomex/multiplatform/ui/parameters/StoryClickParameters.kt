/*
 * Bundles one story click's details; the five strings must be given, while collapsed, type,
 * properties and postHogParameters have defaults.
 */
package com.rennomex.multiplatform.ui.parameters

data class StoryClickParameters(
    val section: String,
    val entryPoint: String,
    val eventId: String,
    val sourceId: String,
    val eventTitle: String,
    val collapsed: Boolean = false,
    val type: String = "",
    val properties: Map<String, Any>? = null,
    val postHogParameters: Map<String, Any> = mapOf(),
)
