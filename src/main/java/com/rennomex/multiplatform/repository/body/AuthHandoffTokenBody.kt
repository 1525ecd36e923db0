/*
 * Serializable singleton with no properties, so kotlinx.serialization encodes it as an empty
 * structure.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data object AuthHandoffTokenBody
