/*
 * Turns a per-item key selector into an index lookup: the index picks an option, the selector
 * returns its key.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.subscription.FreeTrialOption

private class FreeTrialItemKeyLookup(
    private val keySelector: (Any) -> Any,
    private val items: List<FreeTrialOption>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keySelector(items[index])
}
