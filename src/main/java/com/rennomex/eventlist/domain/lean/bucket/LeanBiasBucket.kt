/*
 * Describes one bias bucket as a plain value: labels and icons, linked event, source and interest
 * ids, story details, and counts with a percentage. Every field is required and non-null.
 */
package com.rennomex.eventlist.domain.lean.bucket

data class LeanBiasBucket(
    val label: String,
    val description: String,
    val labelIcon: String,
    val eventId: String,
    val sourceId: String,
    val interestId: String,
    val title: String,
    val date: String,
    val location: String,
    val tier: String,
    val storyLocation: String,
    val storyDate: String,
    val sourceIcon: String,
    val sourceName: String,
    val sourcesIcons: List<String>,
    val percent: Int,
    val sourceCount: Int,
    val totalSourceCount: Int,
    val country: String,
    val countryIcon: String,
)
