/*
 * Wraps an (index, item) callback as an index-only function, passing items[index] alongside the
 * index it receives.
 */
package com.rennomex.interest

class ContentListItemsIndexed1(
    @JvmField val content: (Int, Any?) -> Any?,
    @JvmField val items: List<*>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return content.invoke(index, items[index])
    }
}
