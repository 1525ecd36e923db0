/*
 * Returns the key for an index by calling key on the interest at that index.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class LazyNestedInterestKey(
    private val key: ((Interest) -> Any),
    private val interests: List<Interest>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(interests[index])
}
