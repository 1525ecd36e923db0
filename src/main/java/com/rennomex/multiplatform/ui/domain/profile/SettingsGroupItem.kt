/*
 * Groups settings items under an optional title and section icon, both null when omitted.
 */
package com.rennomex.multiplatform.ui.domain.profile

import org.jetbrains.compose.resources.DrawableResource

data class SettingsGroupItem(val title: String? = null, val items: List<SettingsItem>, val sectionIcon: DrawableResource? = null)
