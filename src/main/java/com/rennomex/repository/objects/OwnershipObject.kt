/*
 * Wraps the list of ownership categories as a single object.
 */
package com.rennomex.repository.objects

data class OwnershipObject (
    val categories: List<OwnershipCategory>
)
