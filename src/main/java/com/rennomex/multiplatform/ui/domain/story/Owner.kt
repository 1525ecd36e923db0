/*
 * Groups an owner's name with its OwnerSource entries, which are held in sourcses.
 */
package com.rennomex.multiplatform.ui.domain.story

data class Owner(
    val name: String,
    val sourcses: List<OwnerSource>
)
