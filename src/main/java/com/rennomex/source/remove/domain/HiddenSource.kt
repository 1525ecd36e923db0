/*
 * Plain id, name and image strings; data class equality compares all three.
 */
package com.rennomex.source.remove.domain

data class HiddenSource(
    val id: String,
    val name: String,
    val image: String
)
