/*
 * Fetches policies through the API, maps each DTO to a PolicyObject, and keeps the last successful
 * result in memory.
 */
package com.rennomex.userpolicy

import com.rennomex.userpolicy.api.UserPolicyApi
import com.rennomex.userpolicy.api.dto.toPolicyObject
import com.rennomex.userpolicy.dao.PolicyObject

class UserPolicyRepositoryImpl(policyApi: UserPolicyApi) : UserPolicyRepository {

    private val api = policyApi
    private val policies = mutableListOf<PolicyObject>()

    override suspend fun getUserPolicies(): List<PolicyObject> {
        val response = api.getPolicies()

        // On a failed response the cached list is left as is, so callers get the previous list, or
        // an empty one before any success; a successful null body empties it.
        if(response.isSuccessful){
            val policyDTOs = response.body()
            val policyObjects = policyDTOs?.map { it.toPolicyObject() }
            policies.clear()
            policies.addAll(policyObjects?: listOf())
        }

        // Returns a snapshot copy, so later refreshes do not change what earlier callers hold.
        return policies.toList()
    }

}
