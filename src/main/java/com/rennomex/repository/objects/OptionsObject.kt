/*
 * Pairs an option name with its list of string values.
 */
package com.rennomex.repository.objects

data class OptionsObject (
    val name: String,
    val values: List<String>
)
