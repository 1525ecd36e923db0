/*
 * Orders strings by their natural String.compareTo ordering, which is case-sensitive.
 */
package com.rennomex.multiplatform.ui.compose.screens

class GridInterestNameComparator : Comparator<String> {
    override fun compare(
        a: String,
        b: String
    ): Int = compareValues(a, b)
}
