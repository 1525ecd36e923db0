/*
 * Pairs a list of pills with the one currently selected.
 */
package com.rennomex.explore.pils

data class PillsCollection(
        val pills: List<Pill>,
        val selectedPill: Pill
)
