/*
 * Orders two interests by the natural ordering of their name values, using compareValues.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class LazyNestedInterestComparator : Comparator<Interest> {
    override fun compare(
        a: Interest,
        b: Interest
    ): Int = compareValues(a.name, b.name)
}
