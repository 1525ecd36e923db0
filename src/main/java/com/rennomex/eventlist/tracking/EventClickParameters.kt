/*
 * Carries the values for one event click; callers may omit collapsed, type and properties.
 */
package com.rennomex.eventlist.tracking

data class EventClickParameters(
    val section: String,
    val entryPoint: String,
    val eventId: String,
    val sourceId: String,
    val eventTitle: String,
    val collapsed: Boolean = false,
    val type: String = "",
    val properties: Map<String, Any>? = null
)
