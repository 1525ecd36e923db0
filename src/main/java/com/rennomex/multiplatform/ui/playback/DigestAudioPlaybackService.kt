/*
 * Hosts an ExoPlayer inside a Media3 session service so digest audio keeps playing in the
 * background and controllers outside the app UI can drive it. After such a controller finishes an
 * interaction, the player commands it used are mapped to a DigestAudioAction and broadcast as a
 * REMOTE_INTERACTION custom command, with extras keyed by DigestAudioSessionCommands. The
 * seekPositionMs field links three callbacks: the player listener stores the pre-seek position,
 * sendRemoteInteraction reads it, and onPlayerInteractionFinished clears it. The service stops
 * itself when the player has no media item left, and it releases player and session on destroy.
 */
package com.rennomex.multiplatform.ui.playback

import android.app.PendingIntent
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand

@OptIn(UnstableApi::class)
class DigestAudioPlaybackService : MediaSessionService() {
    /**
     * Null before onCreate and after onDestroy; onGetSession hands out this instance.
     */
    private var mediaSession: MediaSession? = null
    /**
     * Position held just before the most recent seek, or null if no seek happened since the last
     * finished interaction.
     */
    private var seekPositionMs: Long? = null

    override fun onCreate() {
        super.onCreate()

        // Passing true lets the player handle audio focus, and noisy handling pauses playback when
        // audio output becomes noisy. Both seek increments are 10 000 ms to match the 10-second
        // icons and the ±10 reported in the extras.
        val player =
            ExoPlayer
                .Builder(this)
                .setAudioAttributes(
                    AudioAttributes
                        .Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                        .build(),
                    true,
                ).setHandleAudioBecomingNoisy(true)
                .setWakeMode(C.WAKE_MODE_LOCAL)
                .setSeekBackIncrementMs(REPLAY_INTERVAL_MS)
                .setSeekForwardIncrementMs(REPLAY_INTERVAL_MS)
                .build()

        // The two buttons fill the back and forward slots with 10-second skip commands.
        val sessionBuilder =
            MediaSession
                .Builder(this, player)
                .setMediaButtonPreferences(
                    listOf(
                        CommandButton
                            .Builder(CommandButton.ICON_SKIP_BACK_10)
                            .setDisplayName(
                                getString(androidx.media3.session.R.string.media3_controls_seek_back_description),
                            ).setPlayerCommand(Player.COMMAND_SEEK_BACK)
                            .setSlots(CommandButton.SLOT_BACK)
                            .build(),
                        CommandButton
                            .Builder(CommandButton.ICON_SKIP_FORWARD_10)
                            .setDisplayName(
                                getString(androidx.media3.session.R.string.media3_controls_seek_forward_description),
                            ).setPlayerCommand(Player.COMMAND_SEEK_FORWARD)
                            .setSlots(CommandButton.SLOT_FORWARD)
                            .build(),
                    ),
                ).setCallback(
                    object : MediaSession.Callback {
                        // Runs after the controller's commands have been applied, so player state
                        // already shows their effect.
                        override fun onPlayerInteractionFinished(
                            session: MediaSession,
                            controllerInfo: MediaSession.ControllerInfo,
                            playerCommands: Player.Commands,
                        ) {
                            // Only a controller from this app's own package that also sets the UI
                            // hint counts as the UI, and it gets no broadcast.
                            val isUiController =
                                controllerInfo.packageName == packageName &&
                                    controllerInfo.connectionHints.getBoolean(
                                        DigestAudioSessionCommands.UI_CONTROLLER,
                                    )
                            if (!isUiController) {
                                sendRemoteInteraction(session, playerCommands)
                            }
                            // Cleared after every interaction, UI or not, so a later skip or seek
                            // cannot report an old pre-seek position.
                            seekPositionMs = null
                        }
                    },
                ).also { builder ->
                    packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
                        builder.setSessionActivity(
                            PendingIntent.getActivity(
                                this,
                                0,
                                intent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                            ),
                        )
                    }
                }

        mediaSession = sessionBuilder.build()

        player.addListener(
            object : Player.Listener {
                // A null item means the playlist is empty, so nothing is left to play.
                override fun onMediaItemTransition(
                    mediaItem: androidx.media3.common.MediaItem?,
                    reason: Int,
                ) {
                    if (mediaItem == null) {
                        stopSelf()
                    }
                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int,
                ) {
                    // Only seeks are recorded; oldPosition is where playback stood before the
                    // jump.
                    if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                        seekPositionMs = oldPosition.positionMs
                    }
                }
            },
        )
    }

    /**
     * Releases the player before the session that wraps it.
     */
    override fun onDestroy() {
        mediaSession?.let { session ->
            session.player.release()
            session.release()
        }
        mediaSession = null
        super.onDestroy()
    }

    /**
     * A controller whose isTrusted flag is set, or one from this package, gets the session; any
     * other gets null and cannot connect.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        if (controllerInfo.isTrusted || controllerInfo.packageName == packageName) {
            mediaSession
        } else {
            null
        }

    private fun sendRemoteInteraction(
        session: MediaSession,
        playerCommands: Player.Commands,
    ) {
        val player = session.player
        // A play request that leaves the player idle, for example after an error, needs prepare
        // before audio can start.
        if (playerCommands.contains(Player.COMMAND_PLAY_PAUSE) &&
            player.playWhenReady &&
            player.playbackState == Player.STATE_IDLE
        ) {
            player.prepare()
        }
        // A play request after the end restarts from 0.
        if (playerCommands.contains(Player.COMMAND_PLAY_PAUSE) &&
            player.playWhenReady &&
            player.playbackState == Player.STATE_ENDED
        ) {
            player.seekTo(0L)
        }

        // Checks run in order Stop, Skip, Seek, Play/Pause, so a set holding both SEEK_BACK and
        // PLAY_PAUSE is reported as Skip. Command sets matching none of them return with no
        // broadcast.
        val action =
            when {
                playerCommands.contains(Player.COMMAND_STOP) -> DigestAudioAction.Stop
                playerCommands.contains(Player.COMMAND_SEEK_BACK) ||
                    playerCommands.contains(Player.COMMAND_SEEK_FORWARD) -> DigestAudioAction.Skip
                playerCommands.contains(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) ||
                    playerCommands.contains(Player.COMMAND_SEEK_TO_MEDIA_ITEM) ||
                    playerCommands.contains(Player.COMMAND_SEEK_TO_DEFAULT_POSITION) ->
                    DigestAudioAction.Seek
                // playWhenReady already holds the new intent, so true means the user asked to
                // play.
                playerCommands.contains(Player.COMMAND_PLAY_PAUSE) ->
                    if (player.playWhenReady) {
                        DigestAudioAction.Play
                    } else {
                        DigestAudioAction.Pause
                    }
                else -> return
            }

        val extras =
            Bundle().apply {
                putString(DigestAudioSessionCommands.ACTION, action.name)
                putLong(
                    DigestAudioSessionCommands.POSITION_MS,
                    when (action) {
                        // Skip and Seek report the position before the jump when one was recorded.
                        // Otherwise they fall back to the current position.
                        DigestAudioAction.Skip, DigestAudioAction.Seek ->
                            seekPositionMs ?: player.currentPosition
                        else -> player.currentPosition
                    },
                )
                // Back wins if both seek commands are present, giving -10. Forward alone gives 10.
                if (action == DigestAudioAction.Skip) {
                    putLong(
                        DigestAudioSessionCommands.SKIP_INTERVAL_SECONDS,
                        if (playerCommands.contains(Player.COMMAND_SEEK_BACK)) -10L else 10L,
                    )
                }
                // An unknown duration is not positive, so no progress is sent. For example, 30 000
                // ms of 120 000 ms gives 0.25, and the result is clamped to 0..1.
                if (action == DigestAudioAction.Seek && player.duration > 0L) {
                    putDouble(
                        DigestAudioSessionCommands.SEEK_PROGRESS,
                        (player.currentPosition.toDouble() / player.duration.toDouble()).coerceIn(0.0, 1.0),
                    )
                }
            }

        // Sent to every connected controller; the data travels in the extras, not in the command's
        // own empty bundle.
        session.broadcastCustomCommand(
            SessionCommand(DigestAudioSessionCommands.REMOTE_INTERACTION, Bundle.EMPTY),
            extras,
        )
    }

    private companion object {
        const val MILLIS_PER_SECOND = 1_000L
        /**
         * Skip step in milliseconds for both directions.
         */
        const val REPLAY_INTERVAL_MS = 10_000L
    }
}
