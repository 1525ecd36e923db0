/*
 * Sorts interests by the natural order of their names, for any API that takes a
 * Comparator<Interest>.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest
import kotlin.comparisons.compareValues

class InterestNameComparator : Comparator<Interest> {
    override fun compare(o1: Interest, o2: Interest): Int = compareValues(o1.name, o2.name)
}
