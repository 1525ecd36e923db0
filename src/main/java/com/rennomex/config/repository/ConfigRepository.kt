package com.rennomex.config.repository

import com.rennomex.config.repository.domain.Dots

/**
 * The configuration with the "new" dots of the feed options: the shared repository's configuration
 * and user update (ConfigRepositoryImpl does both), plus the dots. A call with no arguments means
 * no forced refresh.
 */
interface ConfigRepository : com.rennomex.multiplatform.repository.ConfigRepository {
    suspend fun getDots(update: Boolean = false): Dots
    suspend fun modifyDot(dotName: String)
}
