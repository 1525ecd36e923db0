/*
 * Holds a code, a name and a selected flag; equality compares all three fields.
 */
package com.rennomex.multiplatform.ui.domain.dialog

data class GroundIssue(
    val code: String,
    val name: String,
    val selected: Boolean,
)
