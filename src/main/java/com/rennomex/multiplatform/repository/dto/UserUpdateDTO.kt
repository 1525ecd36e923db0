/*
 * Serializable model carrying only an optional message.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * A missing message field decodes to null through the default.
 */
@Serializable
class UserUpdateDTO(val message: String? = null)
