/*
 * Redraws all placed GroundLargeWidget instances, reusing one widget object for each Glance id.
 */
package vc.ucic.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager

/**
 * Invoke to update all currently-added `GroundLargeWidget` instances.
 */
suspend fun updateLargeWidget(context: Context) {
    val glanceManager = GlanceAppWidgetManager(context)
    val widget = GroundLargeWidget()
    val glanceIds = glanceManager.getGlanceIds(GroundLargeWidget::class.java)
    // With no widget placed, the id list is empty and nothing is updated.
    glanceIds.forEach { glanceId ->
        widget.update(context, glanceId)
    }
}
