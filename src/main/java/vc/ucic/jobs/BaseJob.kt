/*
 * Base for platform JobService jobs that exposes injected dependencies as lateinit fields, so a
 * subclass must run its injector before reading any of them or they throw
 * UninitializedPropertyAccessException.
 */
package vc.ucic.jobs

import android.app.job.JobParameters
import android.app.job.JobService
import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.login.LogoutService
import javax.inject.Inject
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.data.endpoints.UpdateApi
import vc.ucic.navigation.JobLauncher

abstract class BaseJob : JobService() {
    @Inject
    lateinit var api: ApiEndPoint
    @Inject
    lateinit var config: Config
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var logger: MultiplatformLogger
    @Inject
    lateinit var jobLauncher: JobLauncher
    @Inject
    lateinit var logoutService: LogoutService
    @Inject
    lateinit var updateApi: UpdateApi

    /**
     * Returning false reports that no work is still running, so the job counts as finished at
     * once.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        return false
    }

    /**
     * Returning false asks the system not to reschedule the job after it is stopped.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        return false
    }
}
