/*
 * Carries a single MigrationOnboardingStatus value as a serializable body, visible only inside its
 * module.
 */
package com.rennomex.multiplatform.repository.body

import com.rennomex.multiplatform.repository.type.MigrationOnboardingStatus
import kotlinx.serialization.Serializable

@Serializable
internal data class MigrationOnboardingStatusBody(val status: MigrationOnboardingStatus)
