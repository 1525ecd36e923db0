package com.rennomex.config.repository

import com.rennomex.config.repository.domain.Configuration
import com.rennomex.config.repository.domain.Dots
import vc.ucic.data.structures.old.UserUpdate

/**
 * Contract only; callers depend on these defaults, so a call with no arguments must keep meaning
 * no forced refresh and no allowed failure.
 */
interface ConfigRepository {
    suspend fun getDots(update: Boolean = false): Dots
    suspend fun getConfig(forceUpdate: Boolean = false, canFail: Boolean = false): Configuration
    suspend fun modifyDot(dotName: String)
    suspend fun updateConfig(update: UserUpdate)
}
