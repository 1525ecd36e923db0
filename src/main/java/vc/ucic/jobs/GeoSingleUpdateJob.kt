/*
 * Gets one device location in the background and hands it, with a country code, to a GeoProvider,
 * then ends the job. onStartJob builds a location callback and a Runnable, and startUpdate posts
 * that Runnable onto a HandlerThread it creates on demand. The Runnable uses the last known
 * location first and otherwise asks for a single fresh update delivered on the main looper.
 * Missing permission or a failure leads to a report with no location. Every path ends in
 * getLocationFromIpAndUpdate, which stops the thread and calls jobFinished without rescheduling.
 */
package vc.ucic.jobs

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.dagger.InjectorForCore
import vc.ucic.data.providers.GeoProvider
import vc.ucic.helper.LocationHelper
import vc.ucic.util.LocationUtils

class GeoSingleUpdateJob : BaseJob() {

    @Inject
    lateinit var localPreferencesRepository: LocalPreferencesRepository

    @Inject
    lateinit var userPlacesRemoteRepository: UserPlacesRemoteRepository

    @Inject
    lateinit var coroutineScopeProvider: MultiplatformCoroutines

    /**
     * Built anew in each onStartJob from the injected repositories, so it must not be used before
     * that call.
     */
    private var mUpdater: GeoProvider? = null
    /**
     * Set in onStartJob; startUpdate posts it and stopUpdate removes it, and both do nothing while
     * it is null.
     */
    private var locationUpdateRunnable: Runnable? = null
    /**
     * Created together with handlerThread in startUpdate; stopUpdate quits the thread and clears
     * handlerThread but leaves this field set.
     */
    private var handler: Handler? = null
    private var handlerThread: HandlerThread? = null

    /**
     * With both a location and a country, the first block reports with the country; otherwise the
     * second reports without it, so jobFinished is called once.
     */
    fun getLocationFromIpAndUpdate(location: Location?, country: String?, jobParameters: JobParameters) {
        // Cancels a still-pending Runnable and quits the handler thread before reporting; when
        // called from that thread, the looper stops after the current message.
        stopUpdate()
        safeLet(mUpdater, location, country) { updater, loc, countryCode ->
            updater.updateGeo(loc.latitude, loc.longitude, countryCode)
            // false tells JobScheduler not to reschedule; this run is complete.
            jobFinished(jobParameters, false)
        }
        // Runs only when the country branch did not run.
        if (mUpdater == null || location == null || country == null) {
            safeLet(mUpdater, location) { updater, loc ->
                updater.updateGeo(loc.latitude, loc.longitude, null)
            }
            // Also reached with a null location, for example without permission: then nothing is
            // reported, but the job still finishes.
            jobFinished(jobParameters, false)
        }
    }

    private fun startUpdate() {
        // The thread is created only while none exists; a later call reuses it and only posts the
        // Runnable again.
        if (handlerThread == null) {
            handlerThread = HandlerThread("Single location update handler thread")
            handlerThread?.start()
            // The handler is bound to the new thread's looper, so posted work runs on that
            // background thread rather than on the caller's.
            handler = Handler(handlerThread?.looper!!)
        }
        handler?.let {
            // Nothing runs unless onStartJob has already assigned locationUpdateRunnable.
            locationUpdateRunnable?.let { lUpdateRunnable -> it.post(lUpdateRunnable) }
        }
    }

    private fun stopUpdate() {
        handler?.let {
            // The thread is quit only when both a handler and a Runnable exist, so a call before
            // startUpdate changes nothing.
            locationUpdateRunnable?.let { lUpdateRun ->
                it.removeCallbacks(lUpdateRun)
                handlerThread?.quit()
                handlerThread = null
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getLastLocationIfApiAvailable(context: Context): Task<Location?> {
        // Get a FusedLocationProviderClient.
        val locationClient = LocationServices.getFusedLocationProviderClient(context)
        // checkApiAvailability gives a task that fails when Google Play services lack the location
        // API; lastLocation is requested only after it succeeds.
        return GoogleApiAvailability.getInstance().checkApiAvailability(locationClient)
            .onSuccessTask {
                // The result may be null when no cached fix exists; the caller's success branch
                // then reports with a null location.
                locationClient.lastLocation
            }
            .addOnFailureListener {
                // Only logs; the returned task still fails, and the caller turns that into the
                // fresh-update fallback.
                Timber.e("Location unavailable.")
            }
    }

    @SuppressLint("MissingPermission")
    fun getLocationUpdateIfApiAvailable(
        context: Context,
        callback: LocationCallback
    ): Task<Void?> {
        // Get a FusedLocationProviderClient.
        val locationClient = LocationServices.getFusedLocationProviderClient(context)
        return GoogleApiAvailability.getInstance().checkApiAvailability(locationClient)
            .onSuccessTask {
                // A 4000 ms interval with setMaxUpdates(1): the provider delivers a single fix and
                // then ends the request itself.
                val  locationRequest: LocationRequest = LocationRequest
                    .Builder(4000L)
                    .setMaxUpdates(1)
                    .build()
                // This task completes once the request is registered, not when a location arrives;
                // the fix comes later through callback on the main looper.
                val task: Task<Void> =
                    locationClient
                        .requestLocationUpdates(
                            locationRequest,
                            callback,
                            Looper.getMainLooper()
                        )
                task
            }
            .addOnFailureListener {
                // Only logs; the failure listener in onStartJob then ends the job without a
                // location.
                Timber.e("Location unavailable.")
            }
    }

    /**
     * Injection must come first, because GeoProvider is built from the injected repositories.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        InjectorForCore.inject(this)

        mUpdater = GeoProvider(localPreferencesRepository, userPlacesRemoteRepository, coroutineScopeProvider)

        // Receives the single fresh update requested by getLocationUpdateIfApiAvailable, on the
        // main looper.
        val locationCallback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Can be null; that case ends the job without coordinates.
                val location: Location? = locationResult.lastLocation
                // Reporting waits for the removal task to complete, whether that removal succeeded
                // or failed.
                removeLocationCallback(this@GeoSingleUpdateJob, this).addOnCompleteListener {
                    Timber.d("Location received, callback removed")
                    getLocationFromIpAndUpdate(location, LocationHelper.getCountry(this@GeoSingleUpdateJob), params)
                }
            }
        }

        locationUpdateRunnable = Runnable {
            Timber.d("GeoSingleUpdateService created")
            // Without location permission the job ends at once with a null location, so no
            // coordinates are sent.
            if (!LocationUtils.isLocationPermissionGranted(this@GeoSingleUpdateJob)) {
                getLocationFromIpAndUpdate(null, LocationHelper.getCountry(this@GeoSingleUpdateJob), params)
                return@Runnable
            }
            try {
                getLastLocationIfApiAvailable(this@GeoSingleUpdateJob).addOnCompleteListener {
                    // A successful task whose result is null also takes this branch and ends the
                    // job without coordinates.
                    if (it.isSuccessful) {
                        getLocationFromIpAndUpdate(it.result, LocationHelper.getCountry(this@GeoSingleUpdateJob), params)
                        return@addOnCompleteListener
                    }
                    // Falls back to one fresh update only when the last-location task failed; when
                    // that fails too, the job ends as it does without a location.
                    getLocationUpdateIfApiAvailable(this@GeoSingleUpdateJob, locationCallback)
                        .addOnFailureListener { getLocationFromIpAndUpdate(null, LocationHelper.getCountry(this@GeoSingleUpdateJob), params) }
                }
            } catch (t: Throwable) {
                // Catches what is thrown while starting the tasks; listener code runs later and is
                // not covered by this catch.
                getLocationFromIpAndUpdate(null, LocationHelper.getCountry(this@GeoSingleUpdateJob), params)
            }
        }
        // The callback and Runnable must be assigned before this call, since startUpdate only
        // posts what is already set.
        startUpdate()
        // true keeps the job open after onStartJob returns, until a report path calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        stopUpdate()
        // false asks JobScheduler not to reschedule the stopped job.
        return false
    }

    /**
     * Returns the removal task, so the location callback can wait for it before reporting.
     */
    fun removeLocationCallback(
        context: Context,
        callback: LocationCallback
    ) = LocationServices
        .getFusedLocationProviderClient(context)
        .removeLocationUpdates(callback)
}
