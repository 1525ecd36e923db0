/*
 * Watches one DownloadManager download by id and shows a snackbar when it succeeds. onStartJob
 * injects dependencies and builds a runnable that polls the download and then finishes the job.
 * That runnable is posted to a private HandlerThread, so the blocking poll stays off the main
 * thread, while UI work goes back through a main-looper handler. stopDownloadCheck removes the
 * pending runnable and quits the thread, both when polling ends and when the system stops the job.
 */
package vc.ucic.jobs

import android.app.DownloadManager
import android.app.job.JobParameters
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.rennomex.multiplatform.repository.utils.safeLet
import timber.log.Timber
import vc.ucic.dagger.InjectorForCore
import vc.ucic.uciccore.R
import vc.ucic.utils.SnackbarUtils

class DownloadStatusJob : BaseJob() {
    companion object {
        const val DOWNLOAD_KEY = "com.ic.downloadKey"

        /**
         * Takes (Runnable, Handler) so it can be passed as a function reference together with the
         * two nullable fields.
         */
        fun postRunnable(runnable: Runnable, it: Handler) {
            it.post(runnable)
        }

        fun cancelRunnable(runnable: Runnable, it: Handler) {
            it.removeCallbacks(runnable)
        }

        /**
         * Blocks the calling thread, polling once per second until the download succeeds, fails or
         * any query step throws. A pending, running or paused download keeps polling.
         */
        fun pollDownloadStatus(downloadId: Long, downloadManager: DownloadManager, job: DownloadStatusJob) {
            var downloading = true

            while (downloading) {
                try {
                    val query = DownloadManager.Query()
                    query.setFilterById(downloadId)

                    val cursor = downloadManager.query(query)
                    // If the id matches no row, the reads below throw and the catch ends polling.
                    cursor.moveToFirst()
                    val bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val status: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                    Timber.d("Download progress $bytesDownloaded/$bytesTotal")

                    cursor.close()

                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false

                        // uiHandler is set in onStartJob before the runnable is posted, and the
                        // snackbar must be shown from the main thread, not this polling thread.
                        job.uiHandler!!.post {
                            SnackbarUtils.show(job.application, R.string.download_successful, 0)
                        }
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        downloading = false
                    } else {
                        downloading = true
                        // The sleep runs on the background thread, so a one-second interval never
                        // blocks the UI.
                        Thread.sleep(1000)
                    }
                } catch (e: Exception) {
                    // Any exception, including an interrupted sleep, ends polling with no
                    // snackbar.
                    downloading = false
                    break
                }
            }
            // Runs after success, failure and exception, tearing down the handler thread.
            job.stopDownloadCheck()
        }
    }

    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var uiHandler: Handler? = null
    private var checkRunnable: Runnable? = null

    /**
     * Creates the background thread once and reuses it on later calls; the runnable is posted on
     * every call.
     */
    private fun starDownloadCheck() {
        if (handlerThread == null) {
            handlerThread = HandlerThread("Download check handler thread").apply {
                start()
            }

            // Bound to the background looper, so posted runnables execute on that thread.
            handler = Handler(handlerThread!!.looper)
        }

        safeLet(checkRunnable, handler, ::postRunnable)
    }

    private fun stopDownloadCheck() {
        handler?.let {
            safeLet(checkRunnable, it, ::cancelRunnable)

            // Quitting stops the looper after the current message, so when this runs inside the
            // poll runnable, jobFinished still runs.
            if (handlerThread != null) {
                handlerThread!!.quit()
                handlerThread = null
            }
        }
    }

    override fun onStartJob(params: JobParameters): Boolean {
        InjectorForCore.inject(this)
        uiHandler = Handler(Looper.getMainLooper())

        with(params.extras) {
            // getLong gives 0 when the key is absent, and that id is queried as is.
            val downloadId = getLong(DOWNLOAD_KEY)
            val downloadManager = application.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            checkRunnable = Runnable {
                pollDownloadStatus(downloadId, downloadManager, this@DownloadStatusJob)
                // Passing false means the job is never rescheduled, whatever the download outcome.
                jobFinished(params, false)
            }

            starDownloadCheck()
        }

        // Returning true keeps the job alive until jobFinished is called from the runnable.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        stopDownloadCheck()
        // Returning true asks the system to reschedule the job; polling is torn down first.
        return true
    }
}
