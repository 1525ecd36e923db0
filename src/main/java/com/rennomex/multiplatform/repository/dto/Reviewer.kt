/*
 * Serializable reviewer record; icon defaults to null, so input without an icon still decodes.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class Reviewer(val id: String, val name: String, val icon: String? = null)
