/*
 * Item-key function that returns null for every item it receives.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

internal object ProfileScreenV1ListItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
