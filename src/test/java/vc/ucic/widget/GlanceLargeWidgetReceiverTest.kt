package vc.ucic.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import com.lannorio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The launcher finds the large widget through the manifest: a receiver for APPWIDGET_UPDATE whose
 * android.appwidget.provider meta-data names the widget's provider info.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlanceLargeWidgetReceiverTest {

    @Test
    fun largeWidgetReceiverAnswersWidgetUpdatesWithItsProviderInfo() {
        val context = RuntimeEnvironment.getApplication()
        val receivers = context.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName),
            PackageManager.GET_META_DATA
        )
        val receiver = receivers.single { it.activityInfo.name == GlanceLargeWidgetReceiver::class.java.name }.activityInfo
        assertEquals(R.xml.widget_large_info, receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
    }
}
