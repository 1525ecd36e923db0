/*
 * Turns an index into a possibly null key by passing the interest at that position to key.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class GridInterestKey2(
    private val key: ((Interest) -> Any?),
    private val interests: List<Interest>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(interests[index])
}
