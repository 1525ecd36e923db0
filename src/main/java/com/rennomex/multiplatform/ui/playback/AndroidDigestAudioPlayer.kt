/*
 * Adapts a Media3 MediaController, connected to DigestAudioPlaybackService, to the
 * DigestAudioPlayer interface. Public calls launch on scope and work in three steps: set a pending
 * track, connect asynchronously, then load the track once the controller is ready. Player.Listener
 * callbacks and a polling job keep a StateFlow of playback state current, and playback actions are
 * emitted on a buffered SharedFlow. The fields controller, controllerFuture, pendingTrack,
 * autoPlay, started and interrupted are shared between launched coroutines and main-executor
 * callbacks, with no locking. The flag started makes sure Start is emitted once per track, and
 * Stop, Pause and End only follow a Start.
 */
package com.rennomex.multiplatform.ui.playback

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import androidx.media3.session.SessionToken
import com.rennomex.multiplatform.ui.R
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AndroidDigestAudioPlayer(
    context: Context,
    private val scope: CoroutineScope,
    private val createController: (Context, MediaController.Listener) -> ListenableFuture<MediaController> = ::createMediaController,
) : DigestAudioPlayer {
  /**
   * The application context is kept, so the controller connection and artwork rendering do not
   * hold on to the caller's context.
   */
  private val context = context.applicationContext

  override fun isSupported(): Boolean = true

  private var controller: MediaController? = null
  private var controllerFuture: ListenableFuture<MediaController>? = null
  /**
   * Holds the track and surface waiting for a controller. play sets it, applyPendingTrack consumes
   * it, and close or a failed connection clears it.
   */
  private var pendingTrack: Pair<DigestAudioTrack, DigestAudioSurface>? = null
  /**
   * Decides whether applyPendingTrack starts playback. pause before connection sets it to false,
   * and resume or play sets it to true.
   */
  private var autoPlay = true
  /**
   * Set when an interruption Stop has been emitted, so that Stop fires once and a later
   * unsuppressed resume can emit Play from Interruption.
   */
  private var interrupted = false
  private var positionJob: Job? = null
  /**
   * Rendered only the first time a track has no artworkUri, then reused for every later track.
   */
  private val artwork by lazy { renderArtwork() }
  private val mutableState = MutableStateFlow(DigestAudioPlaybackState())
  /**
   * With no replay, tryEmit puts events into this 64-slot buffer; when a slow collector lets the
   * buffer fill, tryEmit fails and the event is lost.
   */
  private val mutableEvents = MutableSharedFlow<DigestAudioPlaybackEvent>(extraBufferCapacity = EVENT_BUFFER_SIZE)
  private var started = false

  override val state: StateFlow<DigestAudioPlaybackState> = mutableState.asStateFlow()
  override val events: SharedFlow<DigestAudioPlaybackEvent> = mutableEvents.asSharedFlow()

  private val playerListener = object : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
      // Runs after every batch of player changes, so syncState re-reads all fields rather than
      // reacting to a single one.
      syncState(player)
    }

    override fun onPlayerError(error: PlaybackException) {
      // hasError stays set until onPlayerErrorChanged(null), clearError or startPlayback clears
      // it.
      mutableState.update { it.copy(isPlaying = false, isBuffering = false, hasError = true) }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
      if (error == null) {
        mutableState.update { it.copy(hasError = false) }
      }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
      // End is reported only after a Start. Resetting started makes the next playback emit Start
      // again.
      if (playbackState == Player.STATE_ENDED && started) {
        emitEvent(DigestAudioAction.End, DigestAudioSurface.Completion)
        started = false
      }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
      if (playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS) {
        pauseForInterruption()
        return
      }
      // Play from Interruption fires only when suppression ends after a recorded interruption and
      // the player still intends to play.
      if (playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE && interrupted && controller?.playWhenReady == true) {
        interrupted = false
        emitEvent(DigestAudioAction.Play, DigestAudioSurface.Interruption)
      }
    }

    override fun onPlayWhenReadyChanged(
      playWhenReady: Boolean,
      reason: Int,
    ) {
      // Ignores changes while no track is loaded, for example after close.
      if (mutableState.value.track == null) {
        return
      }
      // Focus loss or noisy output counts as an interruption unless playback simply continues unsuppressed.
      if (
        (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS ||
          reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY) &&
        (!playWhenReady || controller?.playbackSuppressionReason != Player.PLAYBACK_SUPPRESSION_REASON_NONE)
      ) {
        pauseForInterruption()
      }
    }
  }

  /**
   * Replaying the same track reuses the loaded media. Any other case resets state, stores the
   * track as pending and either connects or loads it at once.
   */
  override fun play(track: DigestAudioTrack, surface: DigestAudioSurface) {
    scope.launch {
      val mediaController = controller
      val currentTrack = mutableState.value.track
      // Example: a call with the same digestId and streamUrl while paused mid-track only resumes,
      // but if the track has ended it is loaded again from scratch.
      if (
        currentTrack?.digestId == track.digestId &&
        currentTrack.streamUrl == track.streamUrl &&
        !mutableState.value.hasEnded &&
        mediaController != null
      ) {
        startPlayback(mediaController, surface)
        return@launch
      }
      // Closes the previous track's session of events before the new track replaces it in state.
      if (currentTrack != null && currentTrack != track && started) {
        emitEvent(DigestAudioAction.Stop, surface)
      }
      started = false
      autoPlay = true
      // The fresh state starts at position 0 and buffering, with the track's own duration until
      // the player reports one.
      mutableState.value =
        DigestAudioPlaybackState(
          track = track,
          isBuffering = true,
          durationMs = track.durationSeconds.toMillis(),
        )
      pendingTrack = track to surface
      // connect returns at once if a connection is already in flight; that connection applies the
      // newest pendingTrack when it completes.
      if (mediaController == null) {
        connect()
      } else {
        applyPendingTrack(mediaController)
      }
    }
  }

  override fun pause(surface: DigestAudioSurface) {
    scope.launch {
      val mediaController = controller
      // Before connection, pausing only turns off autoPlay, so the pending track loads paused.
      if (mediaController == null) {
        if (pendingTrack != null) {
          autoPlay = false
          mutableState.update { it.copy(isBuffering = false) }
        }
        return@launch
      }
      // Already paused or stopped, so no Pause event is emitted.
      if (!mediaController.playWhenReady) {
        return@launch
      }
      if (started) {
        emitEvent(DigestAudioAction.Pause, surface)
      }
      mediaController.pause()
    }
  }

  /**
   * Resume takes one of three paths: play on a connected controller, re-enable autoPlay for a
   * pending track, or call play again with the last track.
   */
  override fun resume(surface: DigestAudioSurface) {
    scope.launch {
      val mediaController = controller
      if (mediaController != null) {
        startPlayback(mediaController, surface)
      } else if (pendingTrack != null) {
        autoPlay = true
        mutableState.update { it.copy(isBuffering = true) }
      } else {
        // No controller and nothing pending, for example after a disconnect: play reconnects and
        // reloads the track.
        mutableState.value.track?.let { play(it, surface) }
      }
    }
  }

  override fun replay(surface: DigestAudioSurface) {
    scope.launch {
      val mediaController = controller ?: return@launch
      // The event carries the position before the seek, because the default positionMs is read
      // here. Example: at 4 000 ms the seek target is 4 000 − 10 000 = −6 000, which is clamped to
      // 0.
      emitEvent(DigestAudioAction.Skip, surface, skipIntervalSeconds = -REPLAY_INTERVAL_SECONDS)
      mediaController.seekController((mediaController.currentPosition - REPLAY_INTERVAL_SECONDS.toMillis()).coerceAtLeast(0))
    }
  }

  override fun seekTo(positionMs: Long, surface: DigestAudioSurface) {
    scope.launch {
      val mediaController = controller ?: return@launch
      val resolvedDuration = mediaController.resolveDuration()
      // Example: positionMs 150 000 with a duration of 120 000 clamps to 120 000 and reports
      // seekProgress 1.0, while 30 000 reports 0.25. A zero duration gives seekProgress null.
      val targetPosition = positionMs.coerceIn(0, resolvedDuration)
      emitEvent(
        DigestAudioAction.Seek,
        surface,
        seekProgress = targetPosition.toDouble().div(resolvedDuration).takeIf { resolvedDuration > 0 },
      )
      mediaController.seekController(targetPosition)
    }
  }

  override fun togglePlayPause(surface: DigestAudioSurface) {
    // Unlike the other commands, this reads the shared fields directly on the calling thread
    // rather than in scope.
    val mediaController = controller
    val shouldPause =
      (mediaController?.playWhenReady == true &&
        mediaController.playerError == null &&
        mediaController.playbackState != Player.STATE_ENDED) ||
        (mediaController == null && pendingTrack != null && autoPlay)
    if (shouldPause) {
      pause(surface)
    } else {
      resume(surface)
    }
  }

  override fun clearError() {
    mutableState.update { it.copy(hasError = false) }
  }

  override fun close(surface: DigestAudioSurface) {
    scope.launch {
      // Stop is emitted before the state is reset and the controller is cleared, because
      // dispatchEvent needs the track and the position.
      if (started) {
        emitEvent(DigestAudioAction.Stop, surface)
      }
      started = false
      pendingTrack = null
      positionJob?.cancel()
      positionJob = null
      val mediaController = controller
      controller = null
      mediaController?.apply {
        removeListener(playerListener)
        stop()
        clearMediaItems()
      }
      // Releasing the future also releases the controller if it has connected, and disconnects any
      // connection still in progress.
      controllerFuture?.let(MediaController::releaseFuture)
      controllerFuture = null
      interrupted = false
      mutableState.value = DigestAudioPlaybackState()
    }
  }

  private fun connect() {
    // Only one connection attempt at a time; controllerFuture is cleared again on close, on
    // disconnect and on failure.
    if (controllerFuture != null) {
      return
    }
    val future =
      createController(
        context,
        object : MediaController.Listener {
          override fun onCustomCommand(
            controller: MediaController,
            command: SessionCommand,
            args: Bundle,
          ): ListenableFuture<SessionResult> {
            // Remote interactions name a DigestAudioAction in "action"; unknown or missing names
            // give null and emit nothing.
            if (command.customAction == "digest_audio_remote_interaction") {
              val item =
                args.getString("action")?.let { name ->
                  DigestAudioAction.entries.firstOrNull { it.name == name }
                }
              // A remote Play before any Start emits Start first, matching startPlayback.
              if (item == DigestAudioAction.Play && !started) {
                started = true
                emitEvent(DigestAudioAction.Start, DigestAudioSurface.Remote)
              }
              item?.let {
                dispatchEvent(
                  action = it,
                  surface = DigestAudioSurface.Remote,
                  positionMs = args.getLong("position_ms"),
                  seekProgress =
                    if (args.containsKey("seek_progress")) {
                      args.getDouble("seek_progress")
                    } else {
                      null
                    },
                  skipIntervalSeconds =
                    if (args.containsKey("skip_interval_seconds")) {
                      args.getLong("skip_interval_seconds")
                    } else {
                      null
                    },
                )
              }
              // A remote Play or Pause replaces any interruption, so a later end of suppression
              // does not emit a Play from Interruption.
              if (item == DigestAudioAction.Play || item == DigestAudioAction.Pause) {
                interrupted = false
              }
            }
            // Every custom command reports success, including ones with other actions.
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
          }

          override fun onDisconnected(controller: MediaController) {
            // Ignores disconnects from a controller that has already been replaced or closed.
            if (this@AndroidDigestAudioPlayer.controller !== controller) {
              return
            }
            this@AndroidDigestAudioPlayer.controller = null
            // Clearing the future lets the next play or resume connect again.
            controllerFuture = null
            positionJob?.cancel()
            if (mutableState.value.track != null) {
              mutableState.update { it.copy(isPlaying = false, isBuffering = false, hasError = true) }
            }
          }
        },
      )
    controllerFuture = future
    future.addListener(
      { onControllerReady(future) },
      ContextCompat.getMainExecutor(context),
    )
  }

  private fun onControllerReady(future: ListenableFuture<MediaController>) {
    // A future that close or a new connect has replaced is ignored, even if it succeeded.
    if (controllerFuture !== future) {
      return
    }
    future
      .runCatching { get() }
      .onSuccess { mediaController ->
        controller = mediaController
        mediaController.addListener(playerListener)
        applyPendingTrack(mediaController)
      }.onFailure {
        controllerFuture = null
        pendingTrack = null
        mutableState.update { it.copy(isPlaying = false, isBuffering = false, hasError = true) }
      }
  }

  private fun applyPendingTrack(mediaController: MediaController) {
    val pending = pendingTrack ?: return
    val track = pending.first
    val surface = pending.second
    pendingTrack = null
    interrupted = false
    val metadata =
      MediaMetadata
        .Builder()
        .setTitle(track.title)
        .setDurationMs(track.durationSeconds.toMillis())
        .setMediaType(MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE)
        .setIsPlayable(true)
        .also { builder ->
          val artworkUri = track.artworkUri
          if (artworkUri != null) {
            builder.setArtworkUri(Uri.parse(artworkUri))
          } else {
            // The packaged artwork is sent as PNG bytes when the track has no artwork URI.
            builder.setArtworkData(artwork, MediaMetadata.PICTURE_TYPE_FRONT_COVER)
          }
        }.build()

    if (!autoPlay) {
      // Pausing before setMediaItem and prepare sets playWhenReady to false, so the track loads
      // without starting.
      mediaController.pause()
    }
    mediaController.setMediaItem(
      MediaItem
        .Builder()
        .setMediaId(track.digestId)
        .setUri(track.streamUrl)
        .setMimeType(AUDIO_CONTENT_TYPE)
        .setMediaMetadata(metadata)
        .build(),
    )
    mediaController.prepare()
    if (autoPlay) {
      // Start and Play are emitted before play(), with the position the controller reports at that
      // moment.
      started = true
      emitEvent(DigestAudioAction.Start, surface)
      emitEvent(DigestAudioAction.Play, surface)
      mediaController.play()
    }
  }

  private fun startPlayback(mediaController: MediaController, surface: DigestAudioSurface) {
    // Already playing or about to play without an error: nothing to do and no duplicate Play
    // event.
    if (
      mediaController.playWhenReady &&
      mediaController.playerError == null &&
      mediaController.playbackState != Player.STATE_ENDED
    ) {
      return
    }
    // An ended track restarts from 0, and hasEnded is cleared before syncState reports it.
    if (mediaController.playbackState == Player.STATE_ENDED) {
      mediaController.seekController(0)
      mutableState.update { it.copy(hasEnded = false) }
    }
    // An error or the idle state needs prepare again before play can produce sound.
    if (mediaController.playerError != null || mediaController.playbackState == Player.STATE_IDLE) {
      mediaController.prepare()
    }
    mutableState.update { it.copy(hasError = false) }
    interrupted = false
    if (!started) {
      started = true
      emitEvent(DigestAudioAction.Start, surface)
    }
    emitEvent(DigestAudioAction.Play, surface)
    mediaController.play()
  }

  /**
   * Only records the interruption and emits Stop once per interruption; the player itself is not
   * paused here.
   */
  private fun pauseForInterruption() {
    if (!interrupted && mutableState.value.track != null) {
      interrupted = true
      emitEvent(DigestAudioAction.Stop, DigestAudioSurface.Interruption)
    }
  }

  private fun syncState(player: Player) {
    // Ignores callbacks from a player that is no longer the current controller.
    if (controller !== player) {
      return
    }
    mutableState.update { current ->
      if (current.track == null) {
        current
      } else {
        current.copy(
          isPlaying = player.isPlaying,
          isBuffering = player.playbackState == Player.STATE_BUFFERING && player.playWhenReady,
          positionMs = player.currentPosition.coerceAtLeast(0L),
          durationMs = player.resolveDuration(),
          hasEnded = player.playbackState == Player.STATE_ENDED,
        )
      }
    }
    // Poll the position while playing, since the player reports no continuous progress events.
    if (player.isPlaying && positionJob?.isActive != true) {
      positionJob =
        scope.launch {
          while (isActive && player.isPlaying) {
            mutableState.update { it.copy(positionMs = player.currentPosition.coerceAtLeast(0L)) }
            delay(PROGRESS_UPDATE_INTERVAL_MS)
          }
        }
    } else if (!player.isPlaying) {
      positionJob?.cancel()
      positionJob = null
    }
  }

  private fun renderArtwork(): ByteArray {
    // Throws if the drawable resource cannot be loaded.
    val drawable =
      requireNotNull(AppCompatResources.getDrawable(context, R.drawable.digest_audio_artwork))
    val bitmap = createBitmap(ARTWORK_SIZE_PX, ARTWORK_SIZE_PX)
    return try {
      drawable.setBounds(0, 0, bitmap.width, bitmap.height)
      drawable.draw(Canvas(bitmap))
      ByteArrayOutputStream().use { stream ->
        bitmap.compress(Bitmap.CompressFormat.PNG, LOSSLESS_QUALITY, stream)
        stream.toByteArray()
      }
    } finally {
      // The bitmap is recycled even if drawing or compression throws.
      bitmap.recycle()
    }
  }

  private fun dispatchEvent(
    action: DigestAudioAction,
    surface: DigestAudioSurface,
    positionMs: Long,
    seekProgress: Double?,
    skipIntervalSeconds: Long?,
  ) {
    // Events are dropped while no track is loaded. isPlaying comes from the last state, not from
    // the controller.
    val current = mutableState.value
    val track = current.track ?: return
    // The result of tryEmit is ignored, so an event that does not fit is lost without notice.
    mutableEvents.tryEmit(
      DigestAudioPlaybackEvent(
        action = action,
        surface = surface,
        track = track,
        positionMs = positionMs.coerceAtLeast(0L),
        durationMs = controller.resolveDuration(),
        isPlaying = current.isPlaying,
        seekProgress = seekProgress,
        skipIntervalSeconds = skipIntervalSeconds,
      ),
    )
  }

  private fun emitEvent(
    action: DigestAudioAction,
    surface: DigestAudioSurface,
    positionMs: Long = controller?.currentPosition ?: mutableState.value.positionMs,
    seekProgress: Double? = null,
    skipIntervalSeconds: Long? = null,
  ) {
    dispatchEvent(action, surface, positionMs, seekProgress, skipIntervalSeconds)
  }

  // Falls back to the last known duration when the player has none yet.
  private fun Player?.resolveDuration(): Long =
    this?.duration
      ?.takeIf { it != C.TIME_UNSET && it > 0L }
      ?: mutableState.value.durationMs

  private fun MediaController.seekController(positionMs: Long) {
    // Skips the seek when the player is already at the target.
    if (currentPosition != positionMs) {
      seekTo(positionMs)
    }
  }

  /**
   * Clamping first keeps the multiplication from overflowing. Example: 90 gives 90 000 and −5
   * gives 0.
   */
  private fun Long.toMillis(): Long = coerceIn(0, Long.MAX_VALUE / MILLIS_PER_SECOND) * MILLIS_PER_SECOND

  private companion object {
    const val ARTWORK_SIZE_PX = 480
    const val AUDIO_CONTENT_TYPE = "audio/mp4"
    const val EVENT_BUFFER_SIZE = 64
    const val LOSSLESS_QUALITY = 100
    const val MILLIS_PER_SECOND = 1_000L
    const val PROGRESS_UPDATE_INTERVAL_MS = 500L
    const val REPLAY_INTERVAL_SECONDS = 10L
  }
}

/**
 * The default controller factory: it binds to DigestAudioPlaybackService and completes
 * asynchronously, so callers must wait for the future before using the controller.
 */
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
            // Marks this connection with the UI_CONTROLLER hint, which the session side can read
            // from the connection hints.
            putBoolean(DigestAudioSessionCommands.UI_CONTROLLER, true)
        }

    return MediaController
        .Builder(context, token)
        .setConnectionHints(connectionHints)
        .setListener(listener)
        .buildAsync()
}
