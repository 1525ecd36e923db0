/*
 * Wraps Ownership entries with text; percentage here is a String, unlike Ownership's Int.
 */
package com.rennomex.multiplatform.ui.domain.story

data class OwnershipPart(
    val list: List<Ownership>,
    val text: String,
    val percentage: String
)
