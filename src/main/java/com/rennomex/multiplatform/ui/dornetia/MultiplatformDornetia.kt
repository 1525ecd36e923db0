package com.rennomex.multiplatform.ui.dornetia

import kotlinx.coroutines.flow.Flow

/**
 * Platform-neutral entry point for checking Dornetia readiness and showing placements.
 */
interface MultiplatformDornetia {

    fun isInitialized(): Flow<Boolean>

    fun registerPlacement(placement: String)
}
