/*
 * Handles the chooser callback broadcast and logs the share to PostHog as a story toolbar click of
 * type "share", with the picked target as the share method. Each guard returns silently: another
 * action, no usable target, a missing or blank story id, or no injector or logger.
 */
package vc.ucic.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext
import com.rennomex.multiplatform.ui.posthog.trackStoryToolbarClickPostHog
import vc.ucic.dagger.CoreInjector

class StoryShareReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        if (intent.action != "vc.ucic.action.STORY_SHARE_CHOSEN") return

        val destination = intent.getChosenTarget() ?: return
        val storyId = intent.getStringExtra("share_story_id")?.takeIf(String::isNotBlank) ?: return
        val applicationContext = context.applicationContext as? CoreInjector ?: return
        val logger = applicationContext.coreComponent?.providseMultiplatformLogger() ?: return

        // Missing source fields are logged as empty strings instead of dropping the event.
        logger.trackStoryToolbarClickPostHog(
            context = StoryPostHogContext(
                storyId = storyId,
                source = intent.getStringExtra("share_source").orEmpty(),
                sectionSource = intent.getStringExtra("share_section_source").orEmpty(),
            ),
            type = "share",
            shareMethod = destination,
        )
    }
}
