/*
 * Bundles an institution sign-in outcome: its AccountState, name, optional session id and user,
 * and a configuration that falls back to defaultConfig.
 */
package com.rennomex.multiplatform.ui.domain.onboarding.oidc

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.extensions.defaultConfig
import com.rennomex.multiplatform.ui.core.AuthUser

data class InstitutionState(
	val state: AccountState,
	val name: String,
	val sessionId: String?,
	val user: AuthUser?,
	val config: Configuration = defaultConfig,
)
