/*
 * Immutable data class of three strings, with value equality and copy.
 */
package com.rennomex.multiplatform.repository.config

data class HomeExtraTab(
    val type: String,
    val name: String,
    val icon: String
)
