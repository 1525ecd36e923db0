/*
 * Wraps the policy list as the payload object that the response envelope's data field carries.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserPoliciesV7DataDTO(val policies: List<PolicyDTO>)
