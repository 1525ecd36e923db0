/*
 * Shows one story media item full screen in a dark Compose theme. makeMediaScreenIntent puts an
 * event id and the StoryMedia, serialized to JSON with Gson, into Intent extras. onCreate reads
 * both back under the same keys, injects environment through InjectorForMedia and passes
 * everything to MediaScreen. A back press closes the activity, and an attribution click opens a
 * web page through navigation.
 */
package com.rennomex.event.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.google.gson.Gson
import com.rennomex.event.media.dagger.InjectorForMedia
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.MediaScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import javax.inject.Inject
import vc.ucic.BaseDragActivity

class MediaActivity: BaseDragActivity() {

    @Inject
    lateinit var environment: MultiplatformEnvironment

    private lateinit var eventId: String
    private lateinit var storyMedia: StoryMedia

    /**
     * Both drag directions return true for every start point, so a drag down or right is allowed
     * from anywhere on the screen.
     */
    override fun canSlideDown(startY: Float): Boolean = true

    override fun canSlideRight(startX: Float, startY: Float): Boolean = true

    override fun onSlidingFinished() {
    }

    override fun onSlidingStarted() {
    }

    override fun getRootView(): View {
        return findViewById<View>(android.R.id.content)!!
    }

    override val digestAudioPlayerDarkTheme: Boolean?
        get() = true


    override fun onCreate(savedState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before setContent because MediaScreen reads environment, which is
        // lateinit and is set only by this call.
        InjectorForMedia.inject(this)
        super.onCreate(savedState)
        runCatching {
            // If the event id extra is missing, an empty string is stored rather than null.
            this.eventId = intent.getStringExtra(EVENT_ID_KEY) ?: ""
            val gson = Gson()
            this.storyMedia = gson.fromJson(
                intent.getStringExtra(STORY_MEDIA_KEY) ?: "",
                StoryMedia::class.java
            )
        }.onFailure {
            finish()
        }

        setContent {
            GroundKmpAppTheme(darkMode = true) {
                MediaScreen(
                    storyContent = storyMedia,
                    contentId = eventId,
                    multiplatformEnvironment = environment,
                    onBackClick = { finish() },
                    onAttributionClick = { title, url -> navigation.openWebActivity(this, title, url) },
                )
            }
        }

    }

    companion object {
        /**
         * These keys must match between makeMediaScreenIntent and onCreate, or the extras read
         * back as missing.
         */
        private const val EVENT_ID_KEY = "event_id"
        private const val STORY_MEDIA_KEY = "media"

        @JvmStatic
        fun makeMediaScreenIntent(
            context: Context,
            eventId: String,
            storyMedia: StoryMedia
        ): Intent {
            return Intent(context, MediaActivity::class.java).apply {
                putExtra(EVENT_ID_KEY, eventId)
                // StoryMedia is sent as a JSON string so that onCreate can rebuild it with
                // Gson.fromJson into StoryMedia.
                putExtra(STORY_MEDIA_KEY, Gson().toJson(storyMedia))
            }
        }
    }
}
