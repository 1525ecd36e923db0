/*
 * Renders one settings row for daily update alerts: a title with a switch and, while the option is
 * enabled, a message and a tappable time label. The switch keeps its own checked state, seeded
 * from option.isEnabled, and reports each flip through onDailyUpdateToggled. The font and the
 * lower rows follow option.isEnabled only, so they change when the caller passes a new option.
 * Tapping the time label calls onUpdateOptionClick, and the preview shows the disabled state
 * inside the app theme.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.daily_news_update
import obdebex.ground_multiplatform.generated.resources.daily_news_update_message
import obdebex.ground_multiplatform.generated.resources.ic_m_check
import obdebex.ground_multiplatform.generated.resources.ic_m_transparent
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Reads only option.isEnabled and option.selectedTimeDisplay. Both callbacks run only from user
 * taps, never during composition.
 */
@Composable
fun GroundUpdatesItemCompose(
    option: DailyUpdateOption,
    onDailyUpdateToggled: (Boolean) -> Unit,
    onUpdateOptionClick: () -> Unit
) {
    // Seeded from option.isEnabled and keyed on it, so a later option with a different isEnabled
    // resets the switch, together with the font and the rows below.
    val isDailyAlertEnabled = remember(option.isEnabled) { mutableStateOf(option.isEnabled)}
    // Chosen from option.isEnabled, not from the local switch state. If the user turns the switch
    // on and the caller keeps passing an option with isEnabled false, the title stays in
    // sohne_buch.
    val typeface = if (option.isEnabled) Res.font.sohne_kraftig else Res.font.sohne_buch

    // 14dp sits on the left and right and 12dp on the top and bottom. The 8dp spacing applies only
    // between children, so it puts a gap between the title row and each of the two texts below it.
    Column(modifier = Modifier.fillMaxWidth()
        .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ){
            // weight(1f) gives the title all width left over after the 10dp gap and the switch.
            // This pins the switch to the right edge, and a long title wraps instead of squeezing
            // the switch.
            Text(modifier = Modifier.weight(1f).wrapContentHeight(),
                text = stringResource(Res.string.daily_news_update),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(typeface)),
                    color = MaterialTheme.colorScheme.onBackground
                )
            )
            // The handler writes the local state first, so the switch and its thumb icon move at
            // once, and then tells the caller. No enabled argument is passed, so the disabled
            // colours below stay at their 0.38 alpha values without being shown here.
            Switch(
                modifier = Modifier.wrapContentHeight(),
                checked = isDailyAlertEnabled.value,
                onCheckedChange = { isChecked ->
                    isDailyAlertEnabled.value = isChecked
                    onDailyUpdateToggled(isChecked)
                },
                thumbContent = {
                    Icon(
                        painter = painterResource(resource =  if (isDailyAlertEnabled.value) Res.drawable.ic_m_check else Res.drawable.ic_m_transparent ),
                        contentDescription = null,
                        modifier = Modifier.size(SwitchDefaults.IconSize),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colorScheme.surfaceVariant,
                    checkedTrackColor = MaterialTheme.colorScheme.outline,
                    checkedBorderColor = MaterialTheme.colorScheme.outline,
                    uncheckedThumbColor = MaterialTheme.colorScheme.outline,
                    uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                    uncheckedBorderColor = MaterialTheme.colorScheme.outline,
                    disabledCheckedThumbColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f),
                    disabledCheckedTrackColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
                    disabledCheckedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
                    disabledUncheckedThumbColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
                    disabledUncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f),
                    disabledUncheckedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
                )
            )
        }

        // Gated on option.isEnabled like the font, so flipping the switch alone does not show or
        // hide these texts.
        if(option.isEnabled) {
            Text(
                text = stringResource(Res.string.daily_news_update_message),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    color = MaterialTheme.colorScheme.onBackground
                )
            )
            // Modifier order decides the layout. The first padding adds 4dp below, outside the
            // coloured box. The background then fills the box, and the second padding insets the
            // text by 4dp inside it. Because clickable comes after that inset, only the text area
            // itself, not the 4dp coloured margin, takes taps.
            Text(
                text = option.selectedTimeDisplay,
                modifier = Modifier.padding(bottom = 4.dp).background(
                    color = MaterialTheme.colorScheme.primaryContainer,  // Set the background color
                    shape = RoundedCornerShape(4.dp)  // Set the corner radius of the background
                ).padding(4.dp)
                    .clickable(
                        onClick = onUpdateOptionClick
                    ),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    color = MaterialTheme.colorScheme.onBackground
                )
            )
        }
    }
}

@Preview
@Composable
fun GroundUpdatesItemPreview() {
    GroundKmpAppTheme {
        // With isEnabled false, only the title row renders, with the switch off and the sohne_buch
        // font. "10 AM" is not drawn, and selectedTime is never read by the composable.
        GroundUpdatesItemCompose(DailyUpdateOption(
            isEnabled = false,
            selectedTime = 10,
            selectedTimeDisplay = "10 AM"
        ), {}, {})
    }
}
