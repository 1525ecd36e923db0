/*
 * Turns an (index, item) content callback into an index-only function by looking up items[index]
 * on each call.
 */
package com.rennomex.interest

class ContentListDefaultItemsIndexed1(
    @JvmField val content: (Int, Any?) -> Any?,
    @JvmField val items: List<*>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return content.invoke(index, items[index])
    }
}
