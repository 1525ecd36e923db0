/*
 * Swaps every matching element, not just the first, for newValue: [1,2,1] with it == 1 and 9 gives
 * [9,2,9].
 */
package com.rennomex.multiplatform.repository.extensions

internal fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    return map { if (block(it)) newValue else it }
}
