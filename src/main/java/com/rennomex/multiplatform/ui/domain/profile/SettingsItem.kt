/*
 * Describes one settings entry, which by default is unlocked, not special and has no link or
 * account actions; value is nullable but defaults to false, not null.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class SettingsItem(
    val menuType: MenuType,
    val text: String,
    val description: String? = null,
    val unlocked: Boolean = true,
    val special: Boolean = false,
    val link: String? = null,
    val value: Boolean? = false,
    val accountActions: List<UserAccountActionOption> = emptyList(),
)
