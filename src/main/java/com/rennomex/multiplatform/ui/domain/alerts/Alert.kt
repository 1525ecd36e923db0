/*
 * Alert is a GroundUiItem carrying its ItemType, an action with its data, icon, text, seen flag
 * and timestamp.
 */
package com.rennomex.multiplatform.ui.domain.alerts

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import kotlin.time.Instant

data class Alert(
    override val type: ItemType,
    val id: String,
    val action: String,
    val actionData: String,
    val icon: String,
    val text: String,
    val seen: Boolean,
    val date: Instant,
) : GroundUiItem
