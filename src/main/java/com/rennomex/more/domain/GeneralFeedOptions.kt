/*
 * Describes one feed option; isEnabled is mutable, so equals and hashCode change after toggling.
 */
package com.rennomex.more.domain

data class GeneralFeedOptions(
    val id: String,
    val typeId: String,
    val text: String,
    var isEnabled: Boolean,
)
