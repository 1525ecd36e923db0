/*
 * Starts DownloadStatusJob as the scheduler would, with extras holding the id of a download that
 * the shadow DownloadManager marks failed, and requires the job to report that it finished.
 */
package vc.ucic.jobs

import android.app.DownloadManager
import android.app.job.JobParameters
import android.content.Context
import android.net.Uri
import android.os.PersistableBundle
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vc.ucic.AppTestRunner

/** The download status check, started as the job scheduler starts it, for a download the download manager holds. */
@RunWith(AppTestRunner::class)
class DownloadStatusJobTest {
    @Test
    fun theJobEndsWhenTheDownloadFails() {
        val downloads = RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = downloads.enqueue(DownloadManager.Request(Uri.parse("https://example.com/file.pdf")))
        // The inner shadowOf gives the download manager's shadow, which returns the enqueued
        // request; the outer one gives that request's shadow, whose status is set to failed.
        shadowOf(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_FAILED
        // The download id travels in the job's extras under the job's own key.
        val extras = PersistableBundle().apply { putLong(DownloadStatusJob.DOWNLOAD_KEY, id) }
        val job = Robolectric.buildService(DownloadStatusJob::class.java).create().get()
        // JobParameters has no public constructor, so the declared constructor with the most
        // parameters is called reflectively. Each parameter is filled by its type: primitive int
        // and long get 0, boolean gets false and PersistableBundle gets the extras. Every other
        // type gets null.
        val parameters = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }.let { c ->
            c.newInstance(*c.parameterTypes.map { mapOf<Class<*>, Any>(Int::class.java to 0, Long::class.java to 0L, Boolean::class.java to false, PersistableBundle::class.java to extras)[it] }.toTypedArray())
        } as JobParameters

        job.onStartJob(parameters)

        // Passes once the job's shadow records that jobFinished was called.
        runUntil { shadowOf(job).isJobFinished }
    }
}
