/*
 * Turns a lazy-list index into a row key by passing items[index] to the supplied key function.
 */
package com.rennomex.multiplatform.ui.compose.screens

/** Internal compiler lambda for key **/
internal class UnifiedFeedContentKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
