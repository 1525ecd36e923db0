/*
 * Contract for list items that report which ItemType they render as.
 */
package com.rennomex.multiplatform.ui.views

interface GroundUiItem {
    val type: ItemType
}
