/*
 * Immutable display data for one tag, where the icon and follow status may be null.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class StoryScreenV1TagUi(
    val id: String,
    val name: String,
    val type: String,
    val icon: String?,
    val youFollow: Boolean?,
    val uri: String,
)
