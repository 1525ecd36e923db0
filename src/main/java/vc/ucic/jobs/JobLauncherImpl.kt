/*
 * Starts the app's background work for the JobLauncher interface. The geo-update and re-login jobs
 * go through launchJobOrService. It schedules a job that needs some network by ID, unless one with
 * that ID is already pending, and it logs failures rather than throwing them. The media report is
 * scheduled on its own with the media ID in its extras. The version check is not scheduled at all
 * but started by a direct onStartJob call.
 */
package vc.ucic.jobs

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.login.LogoutService
import timber.log.Timber
import vc.ucic.data.endpoints.UpdateApi
import vc.ucic.navigation.JobLauncher
import vc.ucic.uciccore.R

class JobLauncherImpl(private val userRemoteRepository: UserRemoteRepository) : JobLauncher {

    override fun launchGeoSingleUpdateJob(
        context: Context
    ) = launchJobOrService(
        context = context,
        jobClassPath = GeoSingleUpdateJob::class.java.name,
        id = JobConfig.GEO_SINGLE_UPDATE_JOB_ID,
        errorMessage = "Geo single update job was not launched"
    )


    override fun launchMediaReport(
        context: Context,
        mediaId: String
    ) {
        val bundle = PersistableBundle()
        // This key must match the one MediaErrorStatusJob reads from its extras.
        bundle.putString("broken_media_id", mediaId)
        val js = context
            .getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
        // There is no pending-job check here, so a new report replaces one already scheduled under
        // the same ID.
        val builder = JobInfo.Builder(
            JobConfig.REPORT_MEDIA_JOB_ID,
            ComponentName(context.packageName, MediaErrorStatusJob::class.java.name)
        )
        // NETWORK_TYPE_ANY makes the job wait until some network connection is available.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        try {
            val job = builder
                .setExtras(bundle)
                .build()
            // null means no JobScheduler was obtained; it is logged the same way as a rejected
            // schedule.
            val result: Int? = js?.schedule(job)
            if (result == null || result == JobScheduler.RESULT_FAILURE) {
                Timber.e(
                    Throwable("Report Media error job was not launched")
                )
            }
        } catch (e: Throwable) {
            Timber.e(
                Throwable("Media error service failed to launch")
            )
        }
    }

    private fun launchJobOrService(
        context: Context,
        jobClassPath: String,
        id: Int,
        errorMessage: String
    ) {
        try {
            val js = context
                .getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
            val builder = JobInfo.Builder(
                id,
                ComponentName(context.packageName, jobClassPath)
            )
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            // Skips scheduling while a job with this ID is pending, so repeated launches don't
            // replace it; a null scheduler also passes this check and is logged below.
            if (js?.getPendingJob(id) == null) {
                if (js != null) {
                    val result = js.schedule(builder.build())
                    if (result == JobScheduler.RESULT_FAILURE) {
                        Timber.e(Throwable(errorMessage), "Not launched")
                    }
                } else {
                    Timber.e(Throwable(errorMessage), "Not launched job scheduler is null")
                }
            }
        } catch (e: Exception) {
            // Only logs; callers get no signal that the launch failed.
            Timber.e(e,"Not able to launch job or service $jobClassPath, " + "$id, $errorMessage")
        }
    }

    override fun launchReloginJob(
        context: Context
    ) = launchJobOrService(
        context = context,
        jobClassPath = ReloginJob::class.java.name,
        id = JobConfig.RELOGIN_JOB_ID,
        errorMessage = "Re-login job was not launched"
    )

    override fun launchVersionCheckJob(
        context: Context,
        logger: MultiplatformLogger,
        updateApi: UpdateApi,
        config: Config,
        preferences: Preferences,
        logoutService: LogoutService,
        coroutineScopeProvider: CoroutineScopeProvider
    ) {
        // resumeUser is passed as a function reference, together with the fcmid string resource.
        val pushTokenSync =
            PushTokenSync(
                preferences,
                userRemoteRepository::resumeUser,
                context.getString(R.string.fcmid)
            )
        // Runs through a direct onStartJob call instead of JobScheduler, so VERSION_CHECK_JOB_ID
        // is not used on this path.
        VersionCheckJob(
            context,
            logger,
            updateApi,
            config,
            preferences,
            logoutService,
            coroutineScopeProvider,
            pushTokenSync
        ).onStartJob()
    }
}
