/*
 * One list or search row; interestId defaults to id, and bias fields are filled only for bias-tab
 * rows.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class SourcesSettingsSource(
    val id: String,
    val interestId: String = id,
    val name: String,
    val bias: String? = null,
    val originalBias: String? = null,
    val isSelected: Boolean = false
)
