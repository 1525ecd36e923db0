/*
 * Builds a story share chooser that, when analytics context is given, attaches a one-shot
 * broadcast PendingIntent carrying the story's analytics fields, which the system sends after the
 * user picks a target. getChosenTarget reads the pick back from that broadcast. It prefers the
 * newer ChooserResult and otherwise falls back to the chosen component's package.
 */
package vc.ucic.share

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.service.chooser.ChooserResult
import androidx.core.content.IntentCompat
import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext
import java.util.UUID

fun createStoryShareChooser(
    context: Context,
    target: Intent,
    analyticsContext: StoryPostHogContext?,
    title: CharSequence? = null,
): Intent {
    // Without analytics context no callback is attached, so no pick is ever reported.
    if (analyticsContext == null) return Intent.createChooser(target, title)

    val callbackIntent = storyShareCallback(context, analyticsContext)
    // On API 35 and up the sender goes under the chooser-result extra key; older versions pass it
    // through the three-argument createChooser.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        Intent.createChooser(target, title)
            .putExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER", callbackIntent.intentSender)
    } else {
        Intent.createChooser(
            target,
            title,
            callbackIntent.intentSender,
        )
    }
}

fun storyShareCallback(
    context: Context,
    analyticsContext: StoryPostHogContext,
): PendingIntent {
    val intent = Intent(context, StoryShareReceiver::class.java).apply {
        action = "vc.ucic.action.STORY_SHARE_CHOSEN"
        // A random UUID in the data URI makes each intent distinct under Intent.filterEquals, so
        // with request code 0 every share gets its own PendingIntent rather than reusing an
        // earlier one's extras.
        data = Uri.parse("ground-story-share://${UUID.randomUUID()}")
        putExtra("share_story_id", analyticsContext.storyId)
        putExtra("share_source", analyticsContext.source)
        putExtra("share_section_source", analyticsContext.sectionSource)
    }
    // FLAG_MUTABLE on API 31+ lets the system fill in the chosen-target extras when it sends.
    return PendingIntent.getBroadcast(
        context,
        0,
        intent,
        PendingIntent.FLAG_ONE_SHOT or
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0,
    )
}

fun Intent.getChosenTarget(): String? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        val result = IntentCompat.getParcelableExtra(
            this,
            Intent.EXTRA_CHOOSER_RESULT,
            ChooserResult::class.java,
        )
        // Without a chooser result, fall back to the chosen component extra below.
        if (result != null) {
            // Copy maps to "copy", a selected app to its package name, and any other type to null
            // without falling back.
            return when (result.type) {
                ChooserResult.CHOOSER_RESULT_COPY -> "copy"
                ChooserResult.CHOOSER_RESULT_SELECTED_COMPONENT ->
                    result.selectedComponent?.packageName.usableTarget()
                else -> null
            }
        }
    }

    val chosen = IntentCompat.getParcelableExtra(
        this,
        Intent.EXTRA_CHOSEN_COMPONENT,
        ComponentName::class.java,
    )
    return chosen?.packageName.usableTarget()
}

/**
 * Null, empty or blank package names become null.
 */
private fun String?.usableTarget(): String? = this?.takeIf(String::isNotBlank)
