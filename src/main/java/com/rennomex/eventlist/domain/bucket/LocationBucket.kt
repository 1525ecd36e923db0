/*
 * Plain value holder for one labelled event: its display strings, both location and eventLocation,
 * and its sources.
 */
package com.rennomex.eventlist.domain.bucket

import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Equality and copy() cover all twelve fields, with no content field.
 */
data class LocationBucket(
    val label: String,
    val labelIcon: String,
    val eventId: String,
    val sourceId: String,
    val title: String,
    val date: String,
    val thumbnail: String,
    val sourceIcon: String,
    val sourceName: String,
    val location: String,
    val eventLocation: String,
    val sources: List<Source>
)
