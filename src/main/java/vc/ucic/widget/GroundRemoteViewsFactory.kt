package vc.ucic.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import org.koin.java.KoinJavaComponent

/**
 * The rows of the large widget's story list served by GroundWidgetService: one row a story of the
 * widget repository that all widgets share. A row's fill-in intent carries its story's id.
 */
class GroundRemoteViewsFactory(
    private val context: Context,
    appWidgetManager: AppWidgetManager,
    componentName: ComponentName,
) : RemoteViewsService.RemoteViewsFactory {

    private val widgetRepository = KoinJavaComponent.get<GroundWidgetRepository>(GroundWidgetRepository::class.java)

    override fun onCreate() {}

    override fun onDataSetChanged() {}

    override fun onDestroy() {}

    override fun getCount(): Int = widgetRepository.size()

    override fun getViewAt(position: Int): RemoteViews {
        val story = widgetRepository.get(position)
        val views = RemoteViews(context.packageName, R.layout.widget_event_layout)
        views.setTextViewText(R.id.eventTitle, story.title)
        views.setTextViewText(R.id.eventDetails, story.date)
        views.setOnClickFillInIntent(R.id.eventItemContainer, Intent().putExtra("event_id", story.id))
        return views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
