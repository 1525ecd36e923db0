/*
 * Starts GeoSingleUpdateJob as the scheduler would, with fine location granted and no location
 * available from either lookup, and requires the job to finish anyway.
 */
package vc.ucic.jobs

import android.Manifest
import android.app.job.JobParameters
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vc.ucic.AppTestRunner

/** The single location update, started as the job scheduler starts it, with the location permission granted. */
@RunWith(AppTestRunner::class)
class GeoSingleUpdateJobTest {
    @Test
    fun theJobEndsWhenNeitherLocationLookupGivesALocation() {
        // The permission is granted on the application's shadow, so the job's permission checks
        // succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val job = Robolectric.buildService(GeoSingleUpdateJob::class.java).create().get()
        // Built as in the download job test, but with no PersistableBundle entry, so extras are
        // null and other object parameters are also null.
        val parameters = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }.let { c ->
            c.newInstance(*c.parameterTypes.map { mapOf<Class<*>, Any>(Int::class.java to 0, Long::class.java to 0L, Boolean::class.java to false)[it] }.toTypedArray())
        } as JobParameters

        job.onStartJob(parameters)

        runUntil { shadowOf(job).isJobFinished }
    }
}
