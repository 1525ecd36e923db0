/*
 * Shows a floating mini player for the audio digest, with an error snackbar above it.
 * DigestAudioPlayerHost collects the view model's UI state and passes it, with the view model's
 * actions, to a stateless content composable. That composable renders nothing unless there is a
 * track or a pending playback error.
 */
package com.rennomex.multiplatform.ui.compose.briefing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.playback.DigestAudioUiState
import com.rennomex.multiplatform.ui.viewmodel.DigestAudioViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.last24_audio_error
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun DigestAudioPlayerHost(
  modifier: Modifier = Modifier,
  model: DigestAudioViewModel = koinViewModel(),
) {
  // collectAsState recomposes the host on each new uiState value, so the content always gets the
  // latest state.
  val uiState by model.uiState.collectAsState()

  DigestAudioPlayerHostContent(
    state = uiState,
    onTogglePlayPause = model::togglePlayPause,
    onReplay = model::replay,
    onClosePlayer = model::closePlayer,
    onErrorShown = model::errorShown,
    modifier = modifier,
  )
}

@Composable
fun DigestAudioPlayerHostContent(
  state: DigestAudioUiState,
  onTogglePlayPause: () -> Unit,
  onReplay: () -> Unit,
  onClosePlayer: () -> Unit,
  onErrorShown: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Nothing to show without a track or a pending playback error.
  if (state.playback.track == null && !state.shouldShowPlaybackError) return

  // Remembered so the same snackbar state survives recompositions.
  val snackbarHostState = remember { SnackbarHostState() }
  val errorText = stringResource(Res.string.last24_audio_error)
  val errorMessage =
    remember(state.shouldShowPlaybackError, errorText) {
      if (state.shouldShowPlaybackError) SnackBarMessage(message = errorText) else null
    }

  // The clearance modifier comes before the caller's modifier, so the caller's modifiers are
  // applied after it.
  Column(
    modifier = Modifier.digestAudioPlayerClearance().then(modifier),
  ) {
    GroundSnackbarHost(
      state = snackbarHostState,
      message = errorMessage,
      callback = onErrorShown,
    )
    // An error can be pending without a track, and then only the snackbar host is composed.
    if (state.playback.track != null) {
      // The replay action is wired to the player's rewind control.
      DigestAudioMiniPlayer(
        state = state.playback,
        onPlayPause = onTogglePlayPause,
        onRewind = onReplay,
        onClose = onClosePlayer,
        modifier =
          Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 8.dp),
      )
    }
  }
}
