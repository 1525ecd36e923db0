/*
 * Renders one interest as a full-width tappable row: a round 48 dp icon, the name, and a switch
 * for its push setting. Tapping the row reports the whole Interest through onInterestClick.
 * Toggling the switch updates a local state and reports only the new Boolean through
 * onPushChanged. The remembered switch state reseeds whenever interest.push changes, so the shown
 * value stays tied to what the caller passes in.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_check
import obdebex.ground_multiplatform.generated.resources.ic_m_transparent
import obdebex.ground_multiplatform.generated.resources.interest_icon_description
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Both callbacks run from UI events. Because onPushChanged gets only the new switch value, the
 * caller has to tie it to the right interest from its own scope.
 */
@Composable
public fun InterestItemWithSwitchCompose(
  interest: Interest,
  environment: MultiplatformEnvironment? = null,
  onInterestClick: (Interest) -> Unit,
  onPushChanged: (Boolean) -> Unit
) {
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .clickable { onInterestClick(interest) }
        .padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The switch state is seeded from interest.push and keyed on it, so a later Interest with a
    // different push value at this position reseeds the switch state.
    val push = remember(interest.push) { mutableStateOf(interest.push) }

    val interestIconDesc = stringResource(Res.string.interest_icon_description)
    // When environment is null, or its imageLoader is null, the icon uses the process-wide Coil
    // loader for the current context. The circle clip crops any non-square image to the 48 dp
    // round frame.
    AsyncImage(
      model = interest.icon,
      contentDescription = interestIconDesc,
      imageLoader = environment?.imageLoader
          ?: SingletonImageLoader.get(LocalContext.current),
      modifier = Modifier.size(48.dp, 48.dp).clip(CircleShape)
    )

    Spacer(modifier = Modifier.size(16.dp))

    // The weight follows interest.push, not the local push state. Flipping the switch changes the
    // typeface only after the caller supplies an Interest with the new value: push true gives
    // sohne_kraftig, false gives sohne_buch.
    val font =
      Font(
        if (interest.push) {
          Res.font.sohne_kraftig
        }
        else {
          Res.font.sohne_buch
        }
      )

    // weight(1f) gives the name all width left after the fixed 48 dp icon, the two 16 dp spacers
    // and the switch, which keeps the switch at the row's end however long the name is.
    Text(
      text = interest.name,
      modifier = Modifier.weight(1f),
      color = MaterialTheme.colorScheme.onBackground,
      fontSize = 18.sp,
      fontFamily = FontFamily(font)
    )

    Spacer(modifier = Modifier.size(16.dp))

    // The local state is set before the callback, so the switch moves at once without waiting for
    // the caller to send back a new Interest. The thumb shows the check icon only while checked
    // and the transparent one otherwise.
    Switch(
      checked = push.value,
      onCheckedChange = {
        push.value = it
        onPushChanged(it)
      },
      thumbContent = {
        val painter =
          if (push.value) painterResource(Res.drawable.ic_m_check)
          else painterResource(Res.drawable.ic_m_transparent)

        Icon(
          painter = painter,
          contentDescription = null,
          modifier = Modifier.size(SwitchDefaults.IconSize),
          tint = MaterialTheme.colorScheme.onBackground
        )
      },
      colors =
        SwitchDefaults.colors(
          checkedThumbColor = MaterialTheme.colorScheme.surfaceVariant,
          checkedTrackColor = MaterialTheme.colorScheme.outline,
          checkedBorderColor = MaterialTheme.colorScheme.outline,
          uncheckedThumbColor = MaterialTheme.colorScheme.outline,
          uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
          uncheckedBorderColor = MaterialTheme.colorScheme.outline,

          // Same colors but alpha 0.38f for disabled state
          disabledCheckedThumbColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f),
          disabledCheckedTrackColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
          disabledCheckedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
          disabledUncheckedThumbColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
          disabledUncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f),
          disabledUncheckedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f)
        )
    )
  }
}

/**
 * Takes no parameters and wraps a fixed composable in GroundKmpAppTheme, so it renders without any
 * Interest, environment or callbacks.
 */
@Composable
public fun InterestPreview() {
  GroundKmpAppTheme(content = `ComposableSingletons$InterestViewWithSwitchComposeKt`.`lambda$1147717593`)
}
