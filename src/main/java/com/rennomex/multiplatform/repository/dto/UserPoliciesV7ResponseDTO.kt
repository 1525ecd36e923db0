/*
 * Outer serializable envelope: decoding it yields the data object, which in turn holds the
 * policies.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserPoliciesV7ResponseDTO(val data: UserPoliciesV7DataDTO)
