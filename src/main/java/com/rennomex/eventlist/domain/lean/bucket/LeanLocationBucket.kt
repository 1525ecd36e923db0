/*
 * Immutable value holding one event's display fields under a labelled location entry, compared and
 * copied through data-class equality and copy.
 */
package com.rennomex.eventlist.domain.lean.bucket

/**
 * Every field is required and non-null; sourceCount and totalSourceCount are stored as given, with
 * no relation between them checked.
 */
data class LeanLocationBucket (
    val label: String,
    val labelIcon: String,
    val eventId: String,
    val sourceId : String,
    val interestId: String,
    val title: String,
    val date: String,
    val sourceIcon: String,
    val sourceName: String,
    val location: String,
    val tier: String,
    val storyLocation: String,
    val storyDate: String,
    val sourcesIcons: List<String>,
    val sourceCount: Int,
    val totalSourceCount: Int,
    val country: String,
    val countryIcon: String,
)
