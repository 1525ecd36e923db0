/*
 * Holds a single section string; data class equality compares only that string.
 */
package com.rennomex.source.remove.domain

data class TitleSection(
    val section: String
)
