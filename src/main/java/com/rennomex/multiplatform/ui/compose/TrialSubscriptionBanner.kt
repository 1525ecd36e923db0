/*
 * Shows a tappable trial banner that, when its content is animated, rotates every three seconds
 * through a countdown slot and then each message in turn. A coroutine keyed on the content reads
 * the injected time source once per second into currentTime. The slot index and the countdown
 * fields are both derived from that value. Slot 0 shows days and hh:mm:ss until the content's
 * expiry, with digit boxes that flip as they change. Non-animated content shows only its first
 * message and never ticks.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.subscription.TrialBannerCampaigns
import com.rennomex.multiplatform.ui.subscription.TrialBannerContent
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.trial_banner_countdown_format
import obdebex.ground_multiplatform.generated.resources.trial_banner_days_short
import obdebex.ground_multiplatform.generated.resources.trial_banner_ends_in
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.compose.resources.stringResource

private val trialExpiryDate: Instant = Instant.parse("2026-11-25T12:00:00Z")

@Composable
fun TrialSubscriptionBanner(
  content: TrialBannerContent,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  nowProvider: () -> Instant = { Clock.System.now() },
) {
  // Wrapping the provider lets the running loop call the latest lambda without restarting the
  // effect when a new provider is passed.
  val currentNowProvider by rememberUpdatedState(nowProvider)
  // Keying on content resets the start time, so new content always starts its rotation at the
  // countdown slot.
  val initialTime = remember(content) { nowProvider() }

  var currentTime by remember(content) { mutableStateOf(initialTime) }
  LaunchedEffect(content) {
    // Non-animated content starts no ticker, so currentTime stays at initialTime.
    if (!content.isAnimated) return@LaunchedEffect
    while (isActive) {
      // The delay comes before the read, so the first update lands one second after the effect
      // starts and each tick is at least one second apart.
      delay(1.seconds)
      currentTime = currentNowProvider()
    }
  }

  val slotDuration = 3L
  val messages = content.messages

  // Slot 0 shows the countdown, the following slots show each message in turn.
  val slotIndex =
    if (!content.isAnimated) {
      1
    } else {
      // With two messages there are three slots: 7 elapsed seconds give 7 / 3 = 2 and 2 % 3 = 2,
      // which is the second message, while 9 seconds give 3 % 3 = 0, the countdown. The clamp
      // keeps a clock that moves backward from producing a negative index.
      val countdownTick = currentTime - initialTime
      (countdownTick.inWholeSeconds.coerceAtLeast(0L) / slotDuration % (messages.size + 1)).toInt()
    }
  val bannerBodyStyle = getGroundTypography(MaterialTheme).utilitySm.copy(fontSize = 12.sp, lineHeight = 12.sp)
  SubscriptionBannerLayout(
    content.ctaTitle,
    onClick,
    modifier,
    bannerBodyStyle,
    false,
    true,
  ) {
    // Keying on content drops the old AnimatedContent state, so switching content does not animate
    // from the previous slot.
    key(content) {
      if (content.isAnimated) {
        // The new slot slides up from below while the old one slides out upward, and both fade
        // over 250 ms.
        AnimatedContent(
          targetState = slotIndex,
          transitionSpec = {
            (slideInVertically(animationSpec = tween(250)) { it } + fadeIn(tween(250)))
              .togetherWith(slideOutVertically(animationSpec = tween(250)) { -it } + fadeOut(tween(250)))
          },
          label = "trial_banner_message",
        ) { index ->
          if (index == 0) {
            TrialBannerCountdown(
              expiryDate = content.expiryDate,
              currentTime = currentTime,
              style = bannerBodyStyle,
            )
          } else {
            // Slot indices 1 to messages.size map to list positions 0 to size - 1.
            TrialBannerMessage(text = messages[index - 1], style = bannerBodyStyle)
          }
        }
      } else {
        // first() throws on an empty list, so non-animated content needs at least one message.
        TrialBannerMessage(text = messages.first(), style = bannerBodyStyle)
      }
    }
  }
}

private fun previewBannerContent(isAnimated: Boolean): TrialBannerContent =
  TrialBannerContent(
    messages = listOf("Sale: 6 Months Free", "Black Friday: 50% off"),
    expiryDate = Instant.parse("2026-12-01T04:59:00Z"),
    ctaTitle = "Claim Offer →",
    isAnimated = isAnimated,
    hideFromGuests = false,
    campaigns = TrialBannerCampaigns(pl = "preview-pl", pc = "preview-pc"),
    bannerId = "preview",
  )

@Composable
private fun TrialBannerMessage(
  text: String,
  style: TextStyle,
) {
  // Long messages wrap to two lines at most and then end with an ellipsis.
  Text(
    text = text,
    style = style,
    color = getGroundColors(MaterialTheme).typography_overlay_invert_text_overlay_invert_max,
    maxLines = 2,
    overflow = TextOverflow.Ellipsis,
  )
}

@Composable
private fun TrialBannerCountdown(
  expiryDate: Instant,
  currentTime: Instant,
  style: TextStyle,
) {
  val duration = expiryDate - currentTime
  // After expiry the difference is negative; the clamp makes every field show zero instead of
  // negative values.
  val totalSeconds = duration.inWholeSeconds.coerceAtLeast(0L)

  // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second.
  val days = totalSeconds / (24 * 3600)
  val hours = (totalSeconds / 3600) % 24
  val minutes = (totalSeconds / 60) % 60
  val seconds = totalSeconds % 60
  val endsInLabel = stringResource(Res.string.trial_banner_ends_in)
  val daysShort = stringResource(Res.string.trial_banner_days_short)
  // The hour, minute and second arguments are padded to two digits, but days are passed unpadded.
  val countdownDescription =
    stringResource(
      Res.string.trial_banner_countdown_format,
      days,
      daysShort,
      hours.toString().padStart(2, '0'),
      minutes.toString().padStart(2, '0'),
      seconds.toString().padStart(2, '0'),
    )

  // Clearing the children's semantics makes a screen reader announce one phrase instead of each
  // digit box and separator.
  FlowRow(
    modifier =
      Modifier.clearAndSetSemantics { contentDescription = "$endsInLabel $countdownDescription" },
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp),
    itemVerticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = endsInLabel,
      style = style,
      color = getGroundColors(MaterialTheme).typography_overlay_invert_text_overlay_invert_max,
    )

    Row(
      horizontalArrangement = Arrangement.spacedBy(2.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Days are not capped, so 100 or more days give a wider three-digit box.
      TrialBannerClockDigits(value = days, style = style)
      Text(
        text = daysShort,
        style = style,
        color = getGroundColors(MaterialTheme).typography_overlay_invert_text_overlay_invert_max,
      )
    }
    Row(
      horizontalArrangement = Arrangement.spacedBy(2.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      TrialBannerClockDigits(value = hours, style = style)
      Text(
        text = ":",
        style = style,
        color = getGroundColors(MaterialTheme).typography_overlay_invert_text_overlay_invert_max,
      )
      TrialBannerClockDigits(value = minutes, style = style)
      Text(
        text = ":",
        style = style,
        color = getGroundColors(MaterialTheme).typography_overlay_invert_text_overlay_invert_max,
      )
      TrialBannerClockDigits(value = seconds, style = style)
    }
  }
}

/**
 * Milliseconds shared by the digit fade and the flip rotation, so both finish together.
 */
private val CakeClockDigitFlipDuration = 180

@Composable
private fun TrialBannerClockDigits(
  value: Long,
  style: TextStyle,
) {
  // AnimatedContent only runs when this padded string changes, so an unchanged field does not flip
  // on every tick.
  val text = value.toString().padStart(2, '0')
  AnimatedContent(
    targetState = text,
    modifier =
      Modifier
        .clip(RoundedCornerShape(4.dp))
        .background(getGroundColors(MaterialTheme).typography_overlay_invert_text_overlay_invert_max),
    transitionSpec = {
      fadeIn(animationSpec = tween(CakeClockDigitFlipDuration))
        .togetherWith(fadeOut(animationSpec = tween(CakeClockDigitFlipDuration)))
    },
    label = "trial_banner_clock_digits",
  ) { targetText: String ->
    val rotateAnim by transition.animateFloat(
      transitionSpec = {
        tween(durationMillis = CakeClockDigitFlipDuration)
      },
      label = "trial_banner_digit_flip",
      targetValueByState = {
        when (it) {
          // The incoming digit turns from 90 degrees to flat while the outgoing one turns from
          // flat to -90 degrees, giving a flip about the horizontal axis.
          EnterExitState.PreEnter -> 90f
          EnterExitState.Visible -> 0f
          EnterExitState.PostExit -> -90f
        }
      },
    )

    // The "tnum" feature asks for tabular figures, so digits keep the same width and the boxes do
    // not shift as values change.
    Text(
      modifier =
        Modifier
          .padding(horizontal = 4.dp, vertical = 4.dp)
          .graphicsLayer {
            rotationX = rotateAnim
            // Scaling the camera distance by density keeps the 3D perspective of the flip the same
            // across screen densities.
            cameraDistance = 8f * density
          },
      text = targetText,
      color = getGroundColors(MaterialTheme).typography_overlay_text_overlay_max,
      style = style.copy(fontFeatureSettings = "tnum"),
    )
  }
}
