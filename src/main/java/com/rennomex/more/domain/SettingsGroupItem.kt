/*
 * Pairs a title string with an ordered list of SettingsItem values.
 */
package com.rennomex.more.domain

data class SettingsGroupItem(
    val title: String,
    val items: List<SettingsItem>
)
