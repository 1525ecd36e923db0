/*
 * Holds one bucket's display strings; only labelIcon may be null.
 */
package com.rennomex.repository.objects

data class BucketObject(
    val label: String,
    val labelIcon: String?,
    val title: String,
    val date: String,
    val sourceId: String,
    val refId: String,
    val sourceName: String,
    val sourceIcon: String,
    val placeLabel: String
)
