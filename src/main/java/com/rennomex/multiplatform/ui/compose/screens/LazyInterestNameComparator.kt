/*
 * Compares two strings with compareValues, giving String's case-sensitive natural ordering.
 */
package com.rennomex.multiplatform.ui.compose.screens

class LazyInterestNameComparator : Comparator<String> {
    override fun compare(
        a: String,
        b: String
    ): Int = compareValues(a, b)
}
