/*
 * Resolves a pill row's key by applying key to items[index], keeping the key tied to the model
 * rather than to its position.
 */
package com.rennomex.multiplatform.ui.compose.screens

/** Internal compiler lambda for key **/
internal class UnifiedFeedGroupPillsKeyLambda(
    private val key: (BriefingGroupPillModel) -> Any?,
    private val items: List<BriefingGroupPillModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
