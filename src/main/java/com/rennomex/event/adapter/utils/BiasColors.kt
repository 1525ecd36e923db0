/*
 * Picks the shade for one of three bias strengths on one side from that side's base color string.
 * Only "#204986" and "#802727" are recognized, and each has its own shade set that is shared by
 * the left and right functions. Any other value, null included, returns the side's default base;
 * for example, getLeft(null) gives "#204986".
 */
package com.rennomex.event.adapter.utils

fun getFarLeft(leftColor: String?): String {
    return when(leftColor) {
        "#204986" -> "#4D6D9E"
        "#802727" -> "#995252"
        else -> "#204986"
    }
}

fun getLeft(leftColor: String?): String {
    return when(leftColor) {
        "#204986" -> "#90A4C3"
        "#802727" -> "#C09393"
        else -> "#204986"
    }
}

fun getLeanLeft(leftColor: String?): String {
    return when(leftColor) {
        "#204986" -> "#D2DBE7"
        "#802727" -> "#D9BEBE"
        else -> "#204986"
    }
}

fun getFarRight(rightColor: String?): String {
    return when(rightColor) {
        "#802727" -> "#995252"
        "#204986" -> "#4D6D9E"
        else -> "#802727"
    }
}

fun getRight(rightColor: String?): String {
    return when(rightColor) {
        "#802727" -> "#C09393"
        "#204986" -> "#90A4C3"
        else -> "#802727"
    }
}

fun getLeanRight(rightColor: String?): String {
    return when(rightColor) {
        "#802727" -> "#D9BEBE"
        "#204986" -> "#D2DBE7"
        else -> "#802727"
    }
}
