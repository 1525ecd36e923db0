/*
 * Gives every navigation row the same null content type.
 */
package com.rennomex.multiplatform.ui.compose.screens

/** Internal compiler lambda for contentType **/
internal class UnifiedFeedNavigationContentTypeLambda(
    private val items: List<UnifiedFeedScreenNavigationItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read is still performed, so an out-of-range index throws here.
        items[index]
        return null
    }
}
