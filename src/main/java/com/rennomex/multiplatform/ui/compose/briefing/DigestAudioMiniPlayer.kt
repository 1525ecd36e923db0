/*
 * Draws a compact audio player card for the digest track, and draws it only while the playback
 * state holds a track. The public composable builds the card surface and passes the state and
 * three callbacks to a private row. The row shows artwork, a status line, the track title and
 * rewind, play/pause and close buttons. Nothing here keeps state of its own: each tap goes
 * straight to a caller callback, and the card redraws from whatever state it is given next.
 */
package com.rennomex.multiplatform.ui.compose.briefing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.design.GroundColorScheme
import com.rennomex.multiplatform.ui.playback.DigestAudioPlaybackState
import com.rennomex.multiplatform.ui.playback.DigestAudioTrack

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.digest_audio_artwork
import obdebex.ground_multiplatform.generated.resources.ic_digest_close
import obdebex.ground_multiplatform.generated.resources.ic_digest_pause
import obdebex.ground_multiplatform.generated.resources.ic_digest_play_circle
import obdebex.ground_multiplatform.generated.resources.ic_digest_replay_10
import obdebex.ground_multiplatform.generated.resources.last24_audio_close
import obdebex.ground_multiplatform.generated.resources.last24_audio_error_state
import obdebex.ground_multiplatform.generated.resources.last24_audio_loading
import obdebex.ground_multiplatform.generated.resources.last24_audio_now_playing
import obdebex.ground_multiplatform.generated.resources.last24_audio_pause
import obdebex.ground_multiplatform.generated.resources.last24_audio_play
import obdebex.ground_multiplatform.generated.resources.last24_audio_rewind

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The caller owns playback and supplies the state; the card only reports taps through the three
 * callbacks.
 */
@Composable
fun DigestAudioMiniPlayer(
    state: DigestAudioPlaybackState,
    onPlayPause: () -> Unit,
    onRewind: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
  // A null track makes the composable return before emitting anything, so the caller can always
  // place it and the card vanishes once no track is loaded.
  val track = state.track ?: return
  val groundColors = MaterialTheme.groundColors

  // The test tag on the outer surface lets UI tests find the whole card by the constant defined at
  // the end.
  Surface(
      modifier =
          modifier
              .digestAudioPlayerInteractionRegion()
              .testTag(DigestAudioMiniPlayerTestTag),
      shape = RoundedCornerShape(6.dp),
      color = groundColors.backgrounds_cards_card_normal_bg,
      shadowElevation = 3.dp,
      border = BorderStroke(1.dp, groundColors.strokes_opaque_stroke_min),
  ) {
    // The theme colours are read once above and passed down, so the child composables take the
    // scheme as a parameter.
    MiniPlayerRow(onRewind, state, onPlayPause, onClose, groundColors, track)
  }
}

@Composable
private fun MiniPlayerRow(
    onRewind: () -> Unit,
    state: DigestAudioPlaybackState,
    onPlayPause: () -> Unit,
    onClose: () -> Unit,
    scheme: GroundColorScheme,
    track: DigestAudioTrack,
) {
  Row(
      modifier = Modifier.heightIn(min = 56.dp).padding(start = 16.dp, end = 12.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    // The artwork is decorative, so a null description keeps screen readers from announcing it.
    Image(
        modifier = Modifier.size(30.dp),
        painter = painterResource(Res.drawable.digest_audio_artwork),
        contentDescription = null,
    )
    // A weight of 1f gives the text column all width left after the fixed-size artwork and
    // buttons, which pushes the buttons to the end. Long text is ellipsized to one line rather
    // than squeezing them.
    Column(
        modifier = Modifier.weight(1f).padding(start = 8.dp, top = 10.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(TextSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
      Text(
          text = stringResource(
              when {
                state.hasError -> Res.string.last24_audio_error_state
                state.isBuffering -> Res.string.last24_audio_loading
                else -> Res.string.last24_audio_now_playing
              }
          ),
          color = if (state.hasError) scheme.utility_error
          else scheme.typography_normal_text_normal_max,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
          style = MaterialTheme.groundTypography.digestAudioCaption.withoutFontPadding(),
      )
      Text(
          text = track.title,
          color = scheme.typography_normal_text_normal_max,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
          style = MaterialTheme.groundTypography.digestAudioTitle.withoutFontPadding(),
      )
    }
    
    // Each button is 40dp around a 24dp icon.
    IconButton(
        modifier = Modifier.size(40.dp),
        onClick = onRewind,
    ) { RewindIcon(scheme) }
    
    // Buffering counts as playing here, so the label says pause while the spinner is shown. This
    // matches the button's role, since a tap during buffering goes to the same onPlayPause
    // callback.
    val playPauseContentDescription =
        stringResource(
            if (state.isPlaying || state.isBuffering) Res.string.last24_audio_pause
            else Res.string.last24_audio_play)
    // The description is set on the button through semantics because PlayPauseIcon gives its icon
    // a null description.
    IconButton(
        modifier =
            Modifier.size(40.dp).semantics {
              contentDescription = playPauseContentDescription
            },
        onClick = onPlayPause,
    ) { PlayPauseIcon(state, scheme) }
    
    IconButton(
        modifier = Modifier.size(40.dp),
        onClick = onClose,
    ) { CloseIcon(scheme) }
  }
}

@Composable
private fun RewindIcon(scheme: GroundColorScheme) {
  Icon(
      painter = painterResource(Res.drawable.ic_digest_replay_10),
      contentDescription = stringResource(Res.string.last24_audio_rewind),
      modifier = Modifier.size(24.dp),
      tint = scheme.typography_normal_text_normal_max,
  )
}

@Composable
private fun PlayPauseIcon(state: DigestAudioPlaybackState, scheme: GroundColorScheme) {
  // Buffering overrides isPlaying: with both true, only the 20dp spinner is drawn, and the early
  // return skips the icon.
  if (state.isBuffering) {
    CircularProgressIndicator(
        modifier = Modifier.size(20.dp),
        color = scheme.typography_normal_text_normal_max,
        strokeWidth = 2.dp,
    )
    return
  }
  
  // When not buffering, isPlaying picks the pause icon, otherwise the play icon; its description
  // stays null because the enclosing button already carries one.
  Icon(
      painter =
          painterResource(
              if (state.isPlaying) Res.drawable.ic_digest_pause else Res.drawable.ic_digest_play_circle
          ),
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = scheme.typography_normal_text_normal_max,
  )
}

@Composable
private fun CloseIcon(scheme: GroundColorScheme) {
  Icon(
      painter = painterResource(Res.drawable.ic_digest_close),
      contentDescription = stringResource(Res.string.last24_audio_close),
      modifier = Modifier.size(24.dp),
      tint = scheme.typography_normal_text_normal_max,
  )
}

// Negative spacing pulls the status line and the title closer together.
private val TextSpacing = (-2).dp

/**
 * Internal visibility lets tests in the same module match the tag without repeating the string.
 */
internal const val DigestAudioMiniPlayerTestTag = "digest-audio-mini-player"
