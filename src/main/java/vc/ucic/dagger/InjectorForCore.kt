/*
 * Gives dialogs, notification receivers and jobs their field injection from the core Dagger
 * component. Each overload gets a CoreInjector and calls the matching inject overload on its
 * getCoreComponent(). Dialogs reach it through their context's applicationContext, jobs through
 * their application, and receivers through the Context passed in. Each call must come once that
 * context or application is available.
 */
package vc.ucic.dagger

import android.app.Application
import android.content.Context

import kotlin.jvm.JvmStatic

import vc.ucic.jobs.DownloadStatusJob
import vc.ucic.jobs.GeoSingleUpdateJob
import vc.ucic.jobs.MediaErrorStatusJob
import vc.ucic.jobs.ReloginJob
import vc.ucic.receiver.ActionsNotificationsReceiver
import vc.ucic.receiver.DismissNotificationsReceiver
import vc.ucic.subviews.permissions.LocationPermissionDialog
import vc.ucic.subviews.permissions.PermissionDialog

object InjectorForCore {
    @JvmStatic
    fun inject(listener: PermissionDialog) {
        // If the dialog has no context yet, the safe call gives null and the cast to the non-null
        // CoreInjector type throws, so call this only after the dialog is attached.
        val coreInjector = listener.context?.applicationContext as CoreInjector
        coreInjector.getCoreComponent().inject(listener)
    }

    /**
     * The Context argument itself is cast, not its applicationContext, so callers must pass an
     * object that implements CoreInjector.
     */
    @JvmStatic
    fun inject(context: Context, dismissNotificationsReceiver: DismissNotificationsReceiver) {
        (context as CoreInjector).getCoreComponent().inject(dismissNotificationsReceiver)
    }

    @JvmStatic
    fun inject(context: Context, actionsNotificationsReceiver: ActionsNotificationsReceiver) {
        (context as CoreInjector).getCoreComponent().inject(actionsNotificationsReceiver)
    }

    @JvmStatic
    fun inject(job: ReloginJob) {
        // The job's application must implement CoreInjector or this cast throws
        // ClassCastException.
        val coreInjector = job.application as CoreInjector
        coreInjector.getCoreComponent().inject(job)
    }

    @JvmStatic
    fun inject(job: GeoSingleUpdateJob) {
        val coreInjector = job.application as CoreInjector
        coreInjector.getCoreComponent().inject(job)
    }

    @JvmStatic
    fun inject(job: DownloadStatusJob) {
        val coreInjector = job.application as CoreInjector
        coreInjector.getCoreComponent().inject(job)
    }

    @JvmStatic
    fun inject(job: MediaErrorStatusJob) {
        val coreInjector = job.application as CoreInjector
        coreInjector.getCoreComponent().inject(job)
    }

    @JvmStatic
    fun inject(locationPermissionDialog: LocationPermissionDialog) {
        val coreInjector = locationPermissionDialog.context?.applicationContext as CoreInjector
        coreInjector.getCoreComponent().inject(locationPermissionDialog)
    }
}
