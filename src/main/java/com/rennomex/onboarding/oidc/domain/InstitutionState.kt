/*
 * Groups an account outcome with a name, an optional session id and an optional user.
 */
package com.rennomex.onboarding.oidc.domain

import com.rennomex.multiplatform.ui.core.AuthUser

data class InstitutionState(
    val state: AccountState,
    val name: String,
    val sessionId: String?,
    val user: AuthUser?
)
