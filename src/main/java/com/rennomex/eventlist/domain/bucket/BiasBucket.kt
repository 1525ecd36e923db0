/*
 * Plain value holder for one labelled event: its display strings plus its list of sources.
 */
package com.rennomex.eventlist.domain.bucket

import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Equality, hashCode and copy() cover all twelve fields, including the sources list.
 */
data class BiasBucket(
    val label: String,
    val labelIcon: String,
    val eventId: String,
    val sourceId: String,
    val title: String,
    val content: String,
    val date: String,
    val thumbnail: String,
    val sourceIcon: String,
    val sourceName: String,
    val location: String,
    val sources: List<Source>
)
