package vc.ucic.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.RemoteViewsService

class GroundWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        // Only the large widget's component is handed to the factory, so this service serves that
        // provider, not the small one. The large widget's provider is its Glance receiver.
        val awm = AppWidgetManager.getInstance(applicationContext)
        val componentName = ComponentName(applicationContext, GlanceLargeWidgetReceiver::class.java)
        return GroundRemoteViewsFactory(applicationContext, awm, componentName)
    }
}
