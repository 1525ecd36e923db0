/*
 * Describes one filter by its name, id, field, tier and locked flag, with its nested list of
 * options.
 */
package com.rennomex.repository.objects

data class AvailableFilterObjet(
    val name: String,
    val description: String,
    val id: String,
    val tier: String,
    val locked: Boolean,
    val filterField: String,
    val options: List<OptionsObject>
)
