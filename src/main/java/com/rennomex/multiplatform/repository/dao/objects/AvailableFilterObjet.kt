/*
 * Immutable filter description carrying tier, locked flag, a target field string and an ordered
 * list of OptionsObject choices.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class AvailableFilterObjet(
    val name: String,
    val description: String,
    val id: String,
    val tier: String,
    val locked: Boolean,
    val filterField: String,
    val options: List<OptionsObject>
)
