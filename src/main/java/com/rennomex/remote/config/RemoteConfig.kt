/*
 * Read-only access to remote settings and A/B test values by key, with init() to start loading
 * them.
 */
package com.rennomex.remote.config

interface RemoteConfig {

    val compactCard: Boolean

    val newsRoomOder: String

    val bannerConfig: String

    val trialConfig: String

    val trialScreenSubscription: String

    fun getABTest(abTestName: String): String

    fun init()
}
