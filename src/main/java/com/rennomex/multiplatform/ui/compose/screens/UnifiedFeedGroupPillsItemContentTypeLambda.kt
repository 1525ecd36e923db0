/*
 * Resolves the content type for a pill row by applying contentType to the model at that index in
 * items.
 */
package com.rennomex.multiplatform.ui.compose.screens

/** Internal compiler lambda for contentType **/
internal class UnifiedFeedGroupPillsItemContentTypeLambda(
    private val contentType: (BriefingGroupPillModel) -> Any?,
    private val items: List<BriefingGroupPillModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
