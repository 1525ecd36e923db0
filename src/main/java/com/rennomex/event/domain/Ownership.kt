/*
 * Wraps a list of ownership categories as one immutable value.
 */
package com.rennomex.event.domain

data class Ownership(
    val categories: List<OwnershipCategory>
)
