package com.rennomex.multiplatform.repository.manager

import kotlinx.coroutines.flow.StateFlow

interface FeedSettingsManager {
    suspend fun refresh()
    suspend fun turnOffFeed(type: String, id: String)
    /**
     * StateFlow always holds a value, so collectors get the current FeedSettings immediately on
     * subscribe.
     */
    val feedStatusFlow: StateFlow<FeedSettings>
}
