/*
 * Holds the identifiers and optional extra properties for one interest click.
 */
package com.rennomex.eventlist.tracking

data class InterestClickParameters(
    val interestId: String,
    val entryPoint: String,
    val sourceName: String,
    val properties: Map<String, Any>? = null
)
