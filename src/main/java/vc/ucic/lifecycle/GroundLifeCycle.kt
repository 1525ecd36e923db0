/*
 * Reacts to the app moving between foreground and background by observing lifecycle events. On
 * ON_START it launches a push token sync in the background, then on the calling thread subscribes
 * to feature updates, starts session recording, requests the cache update job and tells the
 * background manager the app has returned. On ON_STOP it may reset the "hide_breaking" flag,
 * clears breaking stories and story overview data, stops recording and enqueues a one-time widget
 * update. The class keeps no mutable state of its own, and every effect goes through its injected
 * collaborators.
 */
package vc.ucic.lifecycle

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.rennomex.core.tracking.SmartLookTracker
import com.rennomex.core.ui.listener.LifeCycleCleanupManager
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.pagination.PaginationManager

import kotlinx.coroutines.launch

import timber.log.Timber

import vc.ucic.jobs.PushTokenSync
import vc.ucic.widget.WidgetUpdateWorker

class GroundLifeCycle(
    private val context: Context,
    private val preferences: LocalPreferencesRepository,
    private val paginationManager: PaginationManager,
    private val storyFeedDao: StoryFeedDAO,
    private val storyOverviewDao: StoryOverviewDAO,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val lifeCycleCleanupManager: LifeCycleCleanupManager,
    private val smartLookTracker: SmartLookTracker,
    private val backgroundManager: BackgroundManager,
    private val multiplatformCoroutines: MultiplatformCoroutines,
    private val pushTokenSync: PushTokenSync
) : LifecycleEventObserver {

    /**
     * ON_START runs this same step, and it is public so callers can also run it outside lifecycle
     * events.
     */
    fun subscribeToFeatureUpdates() {
        paidFeatureStorage.subscribeForFeaturesUpdate()
    }

    /**
     * The ON_STOP branch makes this same clear call inline rather than going through this method.
     */
    fun clearEvents() {
        storyOverviewDao.clear()
    }

    fun clearPagination() {
        paginationManager.clear()
    }

    /**
     * Manage app entry into background/foreground
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Events other than ON_START and ON_STOP fall through to the empty branch, so they cause
        // no work.
        when (event) {
            Lifecycle.Event.ON_START -> {
                Timber.d("Returning to foreground…")

                // Sync the user's push token with the server
                multiplatformCoroutines.io.launch {
                    // The launched coroutine is not awaited, so the steps below run straight away
                    // and a slow or failing sync does not hold them up.
                    pushTokenSync.sync()
                }

                // Subscribe for feature updates
                subscribeToFeatureUpdates()

                // Start session recording
                smartLookTracker.startRecording()

                // Begin performing cache updates
                cacheManager.getCacheUpdateJob()

                //Signals that the background manager knows this app is back in the foreground
                backgroundManager.returnedFromBackground()
            }
            Lifecycle.Event.ON_STOP -> {
                Timber.d("Moving to background…")

                // Show breaking news again when the cleanup manager reset events and pagination
                if (lifeCycleCleanupManager.cleanupEventsAndPagination()) {
                    // The flag is reset only when the cleanup manager returns true. Otherwise it
                    // keeps its current value, while the breaking feed below is cleared in either
                    // case.
                    preferences.setBoolean("hide_breaking", false)
                }
                // Drop cached breaking stories and story overview events
                storyFeedDao.clear("breaking")
                storyOverviewDao.clear()

                // End session recording
                smartLookTracker.stopRecording()


                // Update our homescreen widget
                val work: WorkRequest = OneTimeWorkRequest.Builder(WidgetUpdateWorker::class.java).build()
                // WorkManager gets the application context rather than the injected context
                // itself, and a new one-time request is enqueued on every ON_STOP.
                WorkManager.getInstance(context.applicationContext).enqueue(work)
            }
            else -> {
                // Other events need no handling.
            }
        }
    }

    companion object
}
