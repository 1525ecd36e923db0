/*
 * Handles the small widget's broadcasts and redraws it. Taps built by GroundSingleViewFactory come
 * back as the REFRESH, OPEN, NEXT or PREVIOUS action, and system update broadcasts reach onUpdate
 * through super.onReceive. A single current position lives in the injected repository and is
 * shared by every instance, so next, previous and refresh redraw all instances from it.
 * Dependencies are injected at the start of onReceive, before anything reads them.
 */
package vc.ucic.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews

import com.rennomex.multiplatform.repository.utils.safeLet

import javax.inject.Inject

import timber.log.Timber

import vc.ucic.dagger.Injector
import vc.ucic.navigation.Navigation
import vc.ucic.services.ActionType

class GroundSmallWidgetProvider: AppWidgetProvider() {

    companion object {
        const val REFRESH_ACTION = "com.lannorio.REFRESH_ACTION"
        const val OPEN_ACTION = "com.lannorio.OPEN_ACTION"
        const val NEXT_ACTION = "com.lannorio.NEXT_ACTION"
        const val PREVIOUS_ACTION = "com.lannorio.PREVIOUS_ACTION"
    }

    @Inject
    lateinit var widgetRepository: GroundWidgetRepository
    @Inject
    lateinit var navigation: Navigation
    /**
     * Recreated on each build from the repository and holds no state between broadcasts.
     */
    lateinit var viewFactory: GroundSingleViewFactory

    private fun buildLayout(context: Context, appWidgetId: Int): RemoteViews {
        viewFactory = GroundSingleViewFactory(widgetRepository)
        return viewFactory.getViewAt(context, appWidgetId, widgetRepository.getCurrentPosition())
    }

    private fun buildLoadingLayout(context: Context, appWidgetId: Int): RemoteViews {
        viewFactory = GroundSingleViewFactory(widgetRepository)
        return viewFactory.getLoadingView(context, appWidgetId)
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        Timber.d("GroundWidget onUpdateWidget()")
        appWidgetManager.updateAppWidget(appWidgetId, buildLayout(context, appWidgetId))
    }

    /**
     * Puts the loading layout on every instance of this provider, so old content is not shown
     * while a refresh runs.
     */
    private fun updateWidgetLoadingUI(context: Context) {
        val awm = AppWidgetManager.getInstance(context)
        awm.getAppWidgetIds(ComponentName(context, GroundSmallWidgetProvider::class.java))
            .forEach { appWidgetId ->
                awm.updateAppWidget(appWidgetId, buildLoadingLayout(context, appWidgetId))
            }
    }

    private fun updateWidgetUI(context: Context) {
        val awm = AppWidgetManager.getInstance(context)
        awm.getAppWidgetIds(ComponentName(context, GroundSmallWidgetProvider::class.java))
            .forEach { appWidgetId ->
                awm.updateAppWidget(appWidgetId, buildLayout(context, appWidgetId))
            }
    }

    /**
     * A resize redraws the story at the current position.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        appWidgetManager.updateAppWidget(appWidgetId, buildLayout(context, appWidgetId))
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Must run first, because the lateinit repository and navigation are read by the branches
        // below and by onUpdate, which super.onReceive calls.
        Injector.inject(this, context)

        // Each intent has one action, so at most one of these separate checks matches.
        if (intent.action == OPEN_ACTION) {
            Timber.d("GroundWidget open")
            // Opens the main activity on the story whose id getViewAt put in the extras. NEW_TASK
            // is needed to start an activity from a receiver's context, and CLEAR_TASK replaces
            // any task already running.
            safeLet(context, intent.getStringExtra("event_id")) { nullsafeContext, eventId ->
                nullsafeContext.startActivity(
                    navigation.createMainActivityIntent(nullsafeContext)?.putExtra(
                        "notificationType",
                        ActionType.OPEN_EVENT.type
                    )?.putExtra("event_id", eventId)
                        ?.putExtra("clickAction", true)
                        ?.putExtra("widget", true)
                        ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
        }

        if (intent.action == REFRESH_ACTION) {
            Timber.d("GroundWidget refresh")
            // The loading layout is shown first, then the callback redraws every instance on the main
            // thread (the repository calls back on its io thread) once the repository has updated.
            updateWidgetLoadingUI(context)
            widgetRepository.update {
                Handler(Looper.getMainLooper()).post { updateWidgetUI(context) }
            }
        }

        if (intent.action == NEXT_ACTION) {
            Timber.d("GroundWidget next")
            // The redraw reads the position back through getCurrentPosition in buildLayout.
            widgetRepository.getNextPosition()
            updateWidgetUI(context)
        }

        if (intent.action == PREVIOUS_ACTION) {
            Timber.d("GroundWidget previous")
            widgetRepository.getPreviousPosition()
            updateWidgetUI(context)
        }

        // This is only logged here; the redraw for this action happens in onUpdate, reached
        // through super.onReceive.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            Timber.d("GroundWidget update")
        }

        super.onReceive(context, intent)
    }

    /**
     * Each id the system passes gets the story at the current position. No loading layout is shown
     * first, so an empty repository lands in getViewAt's loading branch.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

}
