/*
 * Describes one interest option; toggling the mutable isEnabled changes equals and hashCode.
 */
package com.rennomex.more.domain

data class InterestFeedOptions(
    val id: String,
    val text: String,
    var isEnabled: Boolean,
)
