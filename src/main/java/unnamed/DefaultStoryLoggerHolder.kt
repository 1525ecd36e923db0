package unnamed

import com.rennomex.multiplatform.ui.actions.StoryLogger
import timber.log.Timber

/** The story logger used where a screen is given none: it writes the events to the debug log. */
object DefaultStoryLoggerHolder {
    val logger: StoryLogger = object : StoryLogger {
        override fun logBiasCarouselNavigate(
            sourceName: String,
            manual: Boolean,
            type: String,
            style: String,
        ) {
            Timber.d("Bias carousel navigate: %s manual=%s type=%s style=%s", sourceName, manual, type, style)
        }
    }
}
