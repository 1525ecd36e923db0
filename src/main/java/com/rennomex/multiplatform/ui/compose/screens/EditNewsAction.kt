/*
 * Wraps the edit-news click so it is logged as a ManageNews menu event before the caller's edit
 * callback runs; as a no-argument function, it can serve directly as a click handler.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

class EditNewsAction(
    private val logger: MultiplatformLogger?,
    private val onEdit: (() -> Unit)?,
) : () -> Unit {
    fun trackEditNewsClick() {
        val event = persistentMapOf(
            "Item" to "EditNews",
            "View" to "ManageNews",
        )
        logger?.logAmplitudeEvent("More-MoreMenuItem", event)
        onEdit?.invoke()
    }

    override fun invoke() = trackEditNewsClick()
}
