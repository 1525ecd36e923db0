/*
 * Declares a contract for starting background work from a Context, with one method per kind of
 * work; every method returns Unit, so callers get no result or handle back.
 */
package vc.ucic.navigation

import android.content.Context

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.login.LogoutService

import vc.ucic.data.endpoints.UpdateApi

interface JobLauncher {
    /**
     * The version check gets its logger, update API, config, preferences, logout service and
     * coroutine scope provider per call rather than from the implementing object.
     */
    fun launchVersionCheckJob(context: Context, logger: MultiplatformLogger, api: UpdateApi, config: Config, preferences: Preferences, logoutService: LogoutService, coroutineScopeProvider: CoroutineScopeProvider)
    fun launchReloginJob(context: Context)
    fun launchMediaReport(context: Context, url: String)
    fun launchGeoSingleUpdateJob(context: Context)
}
