/*
 * Serializable value holding a name together with a list of string values, with equality generated
 * by the data class.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable data class FilterOptions(val name: String, val values: List<String>)
