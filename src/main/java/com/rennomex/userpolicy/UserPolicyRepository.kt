/*
 * Declares a suspending source for the current user's list of policy objects.
 */
package com.rennomex.userpolicy

import com.rennomex.userpolicy.dao.PolicyObject

interface UserPolicyRepository{

    suspend fun getUserPolicies() : List<PolicyObject>

}
