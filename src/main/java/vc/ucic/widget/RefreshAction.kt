package vc.ucic.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

internal class RefreshAction : ActionCallback {

    /**
     * Both dependencies are resolved from Koin when the callback is created, so Koin must be
     * started before the action runs.
     */
    val widgetRepository: GroundWidgetRepository = KoinJavaComponent.get(GroundWidgetRepository::class.java)
    val multiplatformCoroutines: MultiplatformCoroutines = KoinJavaComponent.get(MultiplatformCoroutines::class.java)

    /**
     * Refreshes the widget repository and then launches an update of the large widget.
     *
     * @param context The context.
     * @param glanceId The Glance ID.
     * @param parameters The action parameters.
     */
    override suspend fun onAction(
            context: Context,
            glanceId: GlanceId,
            parameters: ActionParameters
    ) {
        // The redraw is in the completion callback, so it starts only after the repository update
        // reports back. It is launched on the io scope rather than run inside onAction.
        widgetRepository.update(force = true) {
            multiplatformCoroutines.io.launch {
                updateLargeWidget(context)
            }
        }
    }
}
