package com.rennomex.multiplatform.ui.compose.screens

/** Internal compiler lambda for contentType **/
internal object UnifiedFeedGroupPillsContentTypeLambda : (Any?) -> Any? {
    /**
     * Returns null for every pill, so all pills share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
