/*
 * Contract for loading the ground-view text for one source.
 */
package com.rennomex.source.repository

import com.rennomex.multiplatform.ui.domain.source.Source

interface GroundViewRepository {
    suspend fun loadGroundView(source: Source): String?
}
