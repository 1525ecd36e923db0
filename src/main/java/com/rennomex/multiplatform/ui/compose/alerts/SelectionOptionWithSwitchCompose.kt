/*
 * Shows one full-width row with an option's text and a switch, and reports each toggle to the
 * caller. The switch keeps its own state, seeded from the option. A toggle goes through
 * onSwitchToggled, which updates that state and then calls the caller's callback. switchIcon reads
 * the same state to pick the thumb icon, so the icon follows the switch. The text's font is chosen
 * from option.isSelected, not from the switch state.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.SelectionOption
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_check
import obdebex.ground_multiplatform.generated.resources.ic_m_transparent
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun SelectionOptionWithSwitchCompose(option: SelectionOption, onCheckedChange: (Boolean) -> Unit) {
  // Seeded from option.isSelected and reseeded whenever the option's id or isSelected changes, so a
  // later option with a different isSelected resets the switch.
  val isChecked = remember(option.id, option.isSelected) { mutableStateOf(option.isSelected) }
  // Read once here so that the text color and every switch color come from the same theme scheme.
  val colorScheme = MaterialTheme.colorScheme

  // The row is 64dp tall with 8dp of padding above and below, which leaves 48dp for the centered
  // text and switch.
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .height(64.dp)
        .padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1f) gives the text all the width left after the spacer and the switch, so the switch
    // stays at the end of the row.
    Text(
      text = option.text,
      modifier = Modifier.weight(1f),
      color = colorScheme.onBackground,
      fontSize = 18.sp,
      fontFamily = FontFamily(
        if (option.isSelected) {
          // The font follows option.isSelected rather than isChecked. Toggling the switch does not
          // change the font until the caller passes an option whose isSelected has changed.
          Font(Res.font.sohne_kraftig)
        } else {
          Font(Res.font.sohne_buch)
        }
      ),
    )

    Spacer(modifier = Modifier.size(16.dp))

    // The checked and unchecked colors swap outline and surfaceVariant between thumb and track.
    // The disabled colors repeat them at 0.38 alpha.
    Switch(
      checked = isChecked.value,
      onCheckedChange = { checked -> onSwitchToggled(isChecked, onCheckedChange, checked) },
      thumbContent = { switchIcon(isChecked = isChecked) },
      colors = SwitchDefaults.colors(
        checkedThumbColor = colorScheme.surfaceVariant,
        checkedTrackColor = colorScheme.outline,
        checkedBorderColor = colorScheme.outline,
        uncheckedThumbColor = colorScheme.outline,
        uncheckedTrackColor = colorScheme.surfaceVariant,
        uncheckedBorderColor = colorScheme.outline,

        disabledCheckedThumbColor = colorScheme.surfaceVariant.copy(alpha = 0.38f),
        disabledCheckedTrackColor = colorScheme.outline.copy(alpha = 0.38f),
        disabledCheckedBorderColor = colorScheme.outline.copy(alpha = 0.38f),
        disabledUncheckedThumbColor = colorScheme.outline.copy(alpha = 0.38f),
        disabledUncheckedTrackColor = colorScheme.surfaceVariant.copy(alpha = 0.38f),
        disabledUncheckedBorderColor = colorScheme.outline.copy(alpha = 0.38f),
      ),
    )
  }
}

@Preview
@Composable
fun SelectionOptionWithSwitchPreview() {
  // The theme wrapper supplies the MaterialTheme colorScheme that the row reads.
  GroundKmpAppTheme {
    Column {
      // Two rows with different ids and isSelected values preview the unchecked and checked looks
      // side by side.
      SelectionOptionWithSwitchCompose(
        option = SelectionOption(id = "1", text = "Option 1", isSelected = false),
        onCheckedChange = { },
      )

      SelectionOptionWithSwitchCompose(
        option = SelectionOption(id = "2", text = "Option 2",  isSelected = true),
        onCheckedChange = { },
      )
    }
  }
}

/**
 * The local state is set before the callback runs, so the switch moves even if the caller never
 * sends back an updated option. Because remember is keyed only on id and isSelected, this value
 * lasts across recompositions until one of those keys changes.
 */
private fun onSwitchToggled(
  isChecked: MutableState<Boolean>,
  onCheckedChange: (Boolean) -> Unit,
  checked: Boolean,
) {
  isChecked.value = checked
  onCheckedChange(checked)
}

/**
 * Reading isChecked.value here makes the thumb recompose when the state changes. It shows the
 * check drawable when on and the transparent one when off, and gives no content description.
 */
@Composable
private fun switchIcon(isChecked: MutableState<Boolean>) {
  val icon =
    if (isChecked.value) {
      Res.drawable.ic_m_check
    } else {
      Res.drawable.ic_m_transparent
    }
  Icon(
    painter = painterResource(icon),
    contentDescription = null,
    modifier = Modifier.size(SwitchDefaults.IconSize),
    tint = MaterialTheme.colorScheme.onBackground
  )
}
