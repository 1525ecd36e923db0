/*
 * Maps a lazy-list index to a content type by applying contentType to the item at that index in
 * items.
 */
package com.rennomex.multiplatform.ui.compose.screens

/** Internal compiler lambda for contentType **/
internal class UnifiedFeedContentItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
