/*
 * Returns a possibly null key for an index by calling key on interests[index].
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class LazyNestedInterestKey2(
    private val key: ((Interest) -> Any?),
    private val interests: List<Interest>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(interests[index])
}
