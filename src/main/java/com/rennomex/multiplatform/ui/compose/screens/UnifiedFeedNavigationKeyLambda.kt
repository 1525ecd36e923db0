/*
 * Builds a navigation row's key from both its index and its item, so the key function can use
 * position as well as content.
 */
package com.rennomex.multiplatform.ui.compose.screens

/** Internal compiler lambda for key **/
internal class UnifiedFeedNavigationKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<UnifiedFeedScreenNavigationItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
