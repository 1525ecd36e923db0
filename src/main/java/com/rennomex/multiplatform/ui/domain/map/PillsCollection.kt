/*
 * Pairs the list of pills with the one currently selected.
 */
package com.rennomex.multiplatform.ui.domain.map

data class PillsCollection(val pills: List<Pill>, val selectedPill: Pill)
