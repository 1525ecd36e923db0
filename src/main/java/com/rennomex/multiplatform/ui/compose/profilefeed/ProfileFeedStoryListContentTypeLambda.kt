/*
 * Turns a per-item function into a per-index one by looking up items[index] and applying
 * itemContent to it. An index out of range throws.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

internal class ProfileFeedStoryListContentTypeLambda(
    private val itemContent: (Any) -> Any?,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = itemContent(items[index])
}
