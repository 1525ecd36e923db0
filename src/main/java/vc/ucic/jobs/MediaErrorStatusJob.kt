/*
 * Sends one report about a media item to the server as a scheduled job. onStartJob ends the job at
 * once when there is no session. Otherwise the media ID from the extras goes out in an
 * asynchronous Retrofit call whose callbacks finish the job without rescheduling.
 */
package vc.ucic.jobs

import android.app.job.JobParameters
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import vc.ucic.dagger.InjectorForCore
import vc.ucic.data.structures.body.ReportMediaBody
import vc.ucic.uciccore.R
import vc.ucic.utils.SnackbarUtils

class MediaErrorStatusJob : BaseJob() {

    private fun getMediaIdFromParametersAndReport(parameters: JobParameters) {
       // Null when the extras lack this key; the value is passed on unchanged.
       val mediaIdString =
           parameters.extras.getString("broken_media_id")
       api
           .reportEventMedia(ReportMediaBody(mediaIdString))
           .enqueue(object : Callback<Void?> {
               // Failures finish with false too, so a failed report is not retried.
               override fun onFailure(call: Call<Void?>, t: Throwable) {
                   this@MediaErrorStatusJob.jobFinished(parameters, false)
               }

               override fun onResponse(
                   call: Call<Void?>,
                   response: Response<Void?>
               ) {
                   this@MediaErrorStatusJob.jobFinished(parameters, false)
               }

           })
       // Shown right after enqueueing, before the server has answered.
       SnackbarUtils.show(applicationContext, R.string.media_report_toast_text)
   }

    override fun onStartJob(params: JobParameters): Boolean {
        InjectorForCore.inject(this)
        params.let {
            Timber.d("Error media report started")
            // Without a session the job is finished here and no report is sent.
            if (preferences.sessionId.isNullOrEmpty()) {
                jobFinished(it, false)
                return true
            }
            getMediaIdFromParametersAndReport(it)
            // true keeps the job open until one of the Retrofit callbacks calls jobFinished.
            return true
        }
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // false: a stopped report is not rescheduled.
        return false
    }
}
