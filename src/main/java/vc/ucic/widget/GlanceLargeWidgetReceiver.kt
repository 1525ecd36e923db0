/*
 * Widget receiver that hands the platform a GroundLargeWidget as its Glance content.
 */
package vc.ucic.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class GlanceLargeWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = GroundLargeWidget()
}
