/*
 * Integer IDs for JobInfo.Builder; JobScheduler tells jobs apart by ID, so each value must stay
 * distinct.
 */
package vc.ucic.jobs

object JobConfig {
    const val VERSION_CHECK_JOB_ID: Int = 1
    const val USER_GEO_JOB_ID: Int = 2
    const val UPDATE_LOCATION_JOB_ID: Int = 3
    const val UPLOAD_RESPONSE_JOB_ID: Int = 4
    const val RELOGIN_JOB_ID: Int = 6
    const val GEO_SINGLE_UPDATE_JOB_ID: Int = 7
    const val UPDATE_DOWNLOAD_JOB_ID: Int = 8
    const val REPORT_MEDIA_JOB_ID: Int = 9
}
