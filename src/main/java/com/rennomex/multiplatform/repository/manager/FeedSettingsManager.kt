package com.rennomex.multiplatform.repository.manager

import kotlinx.coroutines.flow.StateFlow

interface FeedSettingsManager {
    suspend fun refresh()
    suspend fun turnOffFeed(type: String, id: String)
    /**
     * StateFlow always holds a value, so collectors get the current FeedSettings immediately on
     * subscribe; it is null until the first settings are loaded.
     */
    val feedStatusFlow: StateFlow<FeedSettings?>
}
