/*
 * Fetches the active digest widget from the model's remote repository and converts it to a
 * Last24Widget, returning null on failure.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.domain.extensions.toLast24Widget
import java.util.concurrent.CancellationException

internal class UnifiedFeedViewModelLast24WidgetLoader(
    private val model: UnifiedFeedViewModel,
    private val useRemoteBriefDemoFeed: Boolean,
) {
    /**
     * Any exception from the fetch or the conversion is logged and becomes null.
     */
    suspend fun load(): Last24Widget? =
        runCatching { model.feedRemoteRepository.getActiveDigestWidget(useRemoteBriefDemoFeed).toLast24Widget() }
            .onFailure { e ->
                if (e is CancellationException) throw e
                model.multiplatformLogger.logError(e, "UnifiedFeedViewModel.loadLast24Widget failed")
            }
            .getOrNull()
}
