/*
 * Reads items[index] and discards it, then always returns null for any valid index.
 */
package com.rennomex.interest

class ContentListDefaultItemsIndexed3(
    @JvmField val items: List<*>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
