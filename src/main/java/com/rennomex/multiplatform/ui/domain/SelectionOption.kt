/*
 * One option's id, text and selected flag, compared by value.
 */
package com.rennomex.multiplatform.ui.domain

data class SelectionOption(
    val id: String,
    val text: String,
    val isSelected: Boolean,
)
