/*
 * Produces a key, possibly null, for an index by applying key to interests[index].
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class LazyInterestKey2(
    private val key: ((Interest) -> Any?),
    private val interests: List<Interest>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(interests[index])
}
