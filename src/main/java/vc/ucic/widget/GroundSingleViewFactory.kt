/*
 * Builds the RemoteViews for the single-story small widget from the shared widget repository.
 * getViewAt fills in one story's title, date and thumbnail and wires the open, next, previous and
 * refresh taps as broadcasts back to GroundSmallWidgetProvider. getLoadingView shows only the
 * loading group and the refresh tap. Thumbnails load asynchronously through PicassoUtils, and a
 * loaded bitmap is pushed straight to the widget instance by its appWidgetId, after the caller has
 * already pushed the returned views.
 */
package vc.ucic.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import com.rennomex.core.ui.picasso.PicassoTargetInterface

import vc.ucic.util.PicassoUtils

class GroundSingleViewFactory(private val widgetRepository: GroundWidgetRepository) {

    /**
     * Converts any Drawable into a Bitmap for setImageViewBitmap. A BitmapDrawable returns its own
     * bitmap; any other drawable is drawn into a new ARGB_8888 bitmap sized by its bounds if set,
     * else by its intrinsic size. A size of zero or less (a ColorDrawable reports -1) is clamped
     * to 1, so a 24x24 vector with empty bounds gives a 24x24 bitmap and a bare color gives 1x1.
     */
    @JvmName(name = "drawableToBitmap")
    internal fun Drawable.asBitmap(): Bitmap {
        return if (this is BitmapDrawable) {
            bitmap
        } else {
            var width = intrinsicWidth
            width = if (bounds.isEmpty) width else bounds.width()
            var height = intrinsicHeight
            height = if (bounds.isEmpty) height else bounds.height()
            val bitmap = Bitmap.createBitmap(
                if (width <= 0) 1 else width, if (height <= 0) 1 else height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // This changes the drawable's own bounds to the canvas size, so the drawing fills the
            // whole bitmap.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            bitmap
        }
    }

    /**
     * Placeholder and error drawables only change remoteViews, so they reach the screen only when
     * that same object is pushed by a caller. A successful load writes the bitmap and pushes the
     * views itself.
     */
    private fun loadImage(context: Context, remoteViews: RemoteViews, targetResourceId: Int, url: String?, appWidgetId: Int) {
        PicassoUtils.loadWidgetThumbnail(
            url,
            object : PicassoTargetInterface {
                // Pushes the whole RemoteViews only to the small widget instance whose
                // appWidgetId built it.
                override fun bitmapLoaded(bitmap: Bitmap?) {
                    remoteViews.setImageViewBitmap(targetResourceId, bitmap)
                    val awm = AppWidgetManager.getInstance(context)
                    awm.updateAppWidget(
                        appWidgetId,
                        remoteViews
                    )
                }

                override fun bitmapFailed(exception: Exception, errorDrawable: Drawable?) {
                    errorDrawable?.let {
                        remoteViews.setImageViewBitmap(
                            targetResourceId,
                            it.asBitmap()
                        )
                    }
                }

                override fun prepareLoad(placeHolderDrawable: Drawable?) {
                    placeHolderDrawable?.let {
                        remoteViews.setImageViewBitmap(
                            targetResourceId,
                            it.asBitmap()
                        )
                    }
                }
            }
        )
    }

    /**
     * The request code is the appWidgetId, so each instance gets its own refresh PendingIntent,
     * and a widget stuck on loading can still be refreshed.
     */
    fun getLoadingView(context: Context, appWidgetId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_single_item)
        views.setViewVisibility(R.id.widgetContentVG, View.GONE)
        views.setViewVisibility(R.id.loadingVG, View.VISIBLE)

        val refreshIntent = Intent(context, GroundSmallWidgetProvider::class.java)
        refreshIntent.action = GroundSmallWidgetProvider.REFRESH_ACTION
        val refreshPendingIntent = PendingIntent.getBroadcast(
            context, appWidgetId, refreshIntent, getPendingIntenFlags()
        )
        views.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent)

        return views
    }

    /**
     * Shows the story at position, or the loading state when position is outside the repository.
     */
    fun getViewAt(context: Context, appWidgetId: Int, position: Int): RemoteViews {
        var rv = RemoteViews(context.packageName, R.layout.widget_single_item)

        // Valid positions run from 0 to size minus 1. With size 3, positions 0 to 2 show content,
        // while 3, -1 or an empty repository fall to the else branch.
        if (widgetRepository.size() > 0 && position >= 0 && position <= widgetRepository.size() - 1) {
            rv.setViewVisibility(R.id.widgetContentVG, View.VISIBLE)
            rv.setViewVisibility(R.id.loadingVG, View.GONE)
            rv.setTextViewText(R.id.title, widgetRepository.get(position).title)
            // The story's date is already the age of its start time as text (e.g. "5h ago").
            rv.setTextViewText(R.id.date, widgetRepository.get(position).date)
            // The image URL may be null and is handed to the loader as it is.
            loadImage(
                context,
                rv,
                R.id.image,
                widgetRepository.get(position).imageUrl?.imageUrl,
                appWidgetId
            )

            val openEventIntent = Intent(context, GroundSmallWidgetProvider::class.java)
            openEventIntent.action = GroundSmallWidgetProvider.OPEN_ACTION
            val data = Bundle()
            data.putString("event_id", widgetRepository.get(position).id)
            data.putInt("appWidgetId", appWidgetId)
            openEventIntent.putExtras(data)
            // All four broadcasts share the appWidgetId request code but differ in action, so they
            // stay separate PendingIntents. FLAG_UPDATE_CURRENT swaps in the new event_id each
            // time this intent is rebuilt for another story.
            val openEventPendingIntent = PendingIntent.getBroadcast(
                context, appWidgetId, openEventIntent, getPendingIntenFlags()
            )
            rv.setOnClickPendingIntent(R.id.open, openEventPendingIntent)

            val nextIntent = Intent(context, GroundSmallWidgetProvider::class.java)
            nextIntent.action = GroundSmallWidgetProvider.NEXT_ACTION
            val nextPendingIntent = PendingIntent.getBroadcast(
                context, appWidgetId, nextIntent, getPendingIntenFlags()
            )
            rv.setOnClickPendingIntent(R.id.next, nextPendingIntent)
            // Next is hidden on the last story and previous on the first, so with one story both
            // are hidden. INVISIBLE keeps their space, so the layout does not shift.
            rv.setViewVisibility(
                R.id.next,
                if (position == widgetRepository.size() - 1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            )

            val previousIntent = Intent(context, GroundSmallWidgetProvider::class.java)
            previousIntent.action = GroundSmallWidgetProvider.PREVIOUS_ACTION
            val previousPendingIntent = PendingIntent.getBroadcast(
                context, appWidgetId, previousIntent, getPendingIntenFlags()
            )
            rv.setOnClickPendingIntent(R.id.previous, previousPendingIntent)
            rv.setViewVisibility(
                R.id.previous,
                if (position == 0) { View.INVISIBLE } else { View.VISIBLE }
            )
        } else {
            // Same visibility as getLoadingView; only the refresh tap is wired in this branch.
            rv.setViewVisibility(R.id.widgetContentVG, View.GONE)
            rv.setViewVisibility(R.id.loadingVG, View.VISIBLE)
        }

        // REFRESH
        val refreshIntent = Intent(context, GroundSmallWidgetProvider::class.java)
        refreshIntent.action = GroundSmallWidgetProvider.REFRESH_ACTION
        // Request code 0 is shared by every instance. The refresh intent carries no widget id, and
        // the provider redraws all instances on refresh.
        val refreshPendingIntent = PendingIntent.getBroadcast(
            context, 0, refreshIntent, getPendingIntenFlags()
        )
        rv.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent)

        return rv
    }

}

// The widget's pending intents replace an earlier one for the same request and cannot be filled in
// by the launcher.
internal fun getPendingIntenFlags(): Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
