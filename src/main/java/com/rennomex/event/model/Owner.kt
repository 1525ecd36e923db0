/*
 * Groups an owner's name with its OwnerSource entries, held in sourcses.
 */
package com.rennomex.event.model

data class Owner(
    val name: String,
    val sourcses: List<OwnerSource>
)
