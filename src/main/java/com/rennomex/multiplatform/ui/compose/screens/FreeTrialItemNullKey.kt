package com.rennomex.multiplatform.ui.compose.screens

// Default per-item selector: every item maps to null.
private object FreeTrialItemNullKey : (Any?) -> Any? {
    /**
     * Used when no key is wanted, so every item gets the same null.
     */
    override fun invoke(item: Any?): Any? = null
}
