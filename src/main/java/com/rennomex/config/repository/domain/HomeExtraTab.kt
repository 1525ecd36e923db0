/*
 * Describes an extra home tab by its type, name and icon strings.
 */
package com.rennomex.config.repository.domain

data class HomeExtraTab(
    val type: Types,
    val name: String,
    val icon: String
)
