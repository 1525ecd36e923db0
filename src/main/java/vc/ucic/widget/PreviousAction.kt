/*
 * A Glance action callback whose onAction body is empty, so triggering it runs no code of its own.
 */
package vc.ucic.widget

import android.content.Context

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

@Suppress("UNUSED_PARAMETER")
internal class PreviousAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
    }
}
