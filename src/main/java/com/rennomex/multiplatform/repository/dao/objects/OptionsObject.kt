/*
 * Immutable named list of string values; generated equality compares the name and the list
 * contents.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class OptionsObject(
    val name: String,
    val values: List<String>,
)
