/*
 * Wraps Ownership entries with a text and a String percentage.
 */
package com.rennomex.event.model

data class OwnershipPart(
    val list: List<Ownership>,
    val text: String,
    val percentage: String
)
