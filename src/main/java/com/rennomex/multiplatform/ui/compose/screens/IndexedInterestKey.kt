/*
 * Turns an index into a key by calling itemKey with the index and interests[index]; an
 * out-of-range index throws.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class IndexedInterestKey(
    private val itemKey: (Int, Interest) -> Any,
    private val interests: List<Interest>,
): (Int) -> Any {

    override fun invoke(index: Int): Any = itemKey(index, interests[index])
}
