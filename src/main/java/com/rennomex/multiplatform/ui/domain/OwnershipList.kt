/*
 * Ownership entries for one source, with locked and collapsed flags defaulting to false.
 */
package com.rennomex.multiplatform.ui.domain

data class OwnershipList(
    val sourceId: String,
    val sourceName: String,
    val items: List<Ownership>,
    val locked: Boolean = false,
    val collapsed: Boolean = false,
)
