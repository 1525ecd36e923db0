/*
 * Holds one settings row, a MenuType with display text; unlocked defaults true, special false,
 * value false.
 */
package com.rennomex.more.domain

data class SettingsItem(val menuType: MenuType, val text: String, val description: String? = null,
                        val unlocked : Boolean = true, val special : Boolean = false, val link : String? = null, val value : Boolean? = false)
