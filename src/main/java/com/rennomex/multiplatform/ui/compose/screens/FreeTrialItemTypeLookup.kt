/*
 * Turns a per-item type selector into an index lookup; unlike the key lookup, the returned type
 * may be null.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.subscription.FreeTrialOption

private class FreeTrialItemTypeLookup(
    private val typeSelector: (Any) -> Any?,
    private val items: List<FreeTrialOption>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = typeSelector(items[index])
}
