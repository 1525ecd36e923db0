package com.rennomex.core.ui.piechart

/**
 * The slices of a pie chart, in drawing order: a label, a value and a colour ("#RRGGBB").
 */
class PieData {

    data class Slice(val label: String, val value: Int, val color: String)

    private val slices = mutableListOf<Slice>()

    val values: List<Slice> get() = slices.toList()

    fun add(label: String, value: Int, color: String) {
        slices.add(Slice(label, value, color))
    }
}
