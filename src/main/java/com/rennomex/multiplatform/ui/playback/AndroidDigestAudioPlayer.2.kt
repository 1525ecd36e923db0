package com.rennomex.multiplatform.ui.playback

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture

internal fun createMediaController(
    context: Context,
    listener: MediaController.Listener,
): ListenableFuture<MediaController> {
    val token =
        SessionToken(
            context,
            ComponentName(context, DigestAudioPlaybackService::class.java),
        )
    val connectionHints =
        Bundle().apply {
            // The service reads this hint, together with the package name, to tell this app's own
            // controller apart and skip broadcasting its interactions.
            putBoolean(DigestAudioSessionCommands.UI_CONTROLLER, true)
        }

    return MediaController
        .Builder(context, token)
        .setConnectionHints(connectionHints)
        .setListener(listener)
        .buildAsync()
}
