/*
 * Holds either a loaded list of user feeds or a failure.
 */
package com.rennomex.multiplatform.repository.manager

sealed class FeedSettings {
    data class Settings(val userFeeds: List<Feed>) : FeedSettings()
    data class Error(val exception: Throwable): FeedSettings()
}
