/*
 * Renders one daily-update setting in Compose: a title with a switch, and, when the option is
 * enabled, a message and a tappable time label. The switch keeps its own checked state, seeded
 * from the option, so it moves at once when toggled, and passes each new value out through
 * checked. The title font and the extra rows read option.isEnabled, not that local state, so they
 * change only when a new option arrives. Tapping the time label calls select. The previews show
 * the row in light and dark modes with an enabled sample option.
 */
package vc.ucic.profile.ui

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
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import vc.ucic.profile.R

/**
 * option supplies everything shown; checked and select are only called from user input, never
 * during composition.
 */
@Composable
fun GroundUpdatesItem(
    option: DailyUpdateOption,
    checked: (Boolean) -> Unit,
    select: () -> Unit) {

    // Seeded from option.isEnabled and keyed on it, so a later option with a different isEnabled
    // resets the switch, together with the font and the extra rows below.
    val checkedState = remember(option.isEnabled) { mutableStateOf(option.isEnabled) }

    // The 8dp spacing applies between the title row, the message and the time label, so it only
    // shows when the extra rows are present.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start)
        ) {
            // weight(1f) gives the title all width the switch leaves, which keeps the switch at
            // the row's end. The 680 font is used when option.isEnabled is true and the 480 font
            // otherwise, so a toggle does not change the font until a new option arrives.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                text = stringResource(R.string.daily_news_update),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(if(option.isEnabled) R.font.universal_sans_680 else R.font.universal_sans_480)),
                    color = colorResource(R.color.textColor),
                )
            )
            // The thumb shows ic_check or ic_transparent from checkedState, so it follows the
            // toggle immediately. Checked and unchecked states swap the two switch colors between
            // thumb and track, while the border always uses the unselected color. The disabled
            // variants repeat the same pairs at ContentAlpha.disabled.
            Switch(
                modifier = Modifier.wrapContentHeight(),
                checked = checkedState.value,
                onCheckedChange = remember(checked) { { isChecked ->
                    checkedState.value = isChecked
                    // The local state is set before the callback, so the switch is already in its
                    // new position even if the caller does not update option. The lambda is
                    // remembered per checked instance, so it is rebuilt only when a different
                    // callback is passed.
                    checked(isChecked)
                } },
                thumbContent = {
                    Icon (
                        modifier = Modifier.size(SwitchDefaults.IconSize),
                        painter = painterResource(if(checkedState.value) R.drawable.ic_check else R.drawable.ic_transparent),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onBackground)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(R.color.switchThumbSelectedColor),
                    checkedTrackColor = colorResource(R.color.switchThumbUnselectedColor),
                    checkedBorderColor = colorResource(R.color.switchThumbUnselectedColor),
                    uncheckedThumbColor = colorResource(R.color.switchThumbUnselectedColor),
                    uncheckedTrackColor = colorResource(R.color.switchThumbSelectedColor),
                    uncheckedBorderColor = colorResource(R.color.switchThumbUnselectedColor),
                    disabledCheckedThumbColor = colorResource(R.color.switchThumbSelectedColor)
                        .copy(alpha = ContentAlpha.disabled),
                    disabledCheckedTrackColor = colorResource(R.color.switchThumbUnselectedColor)
                        .copy(alpha = ContentAlpha.disabled),
                    disabledCheckedBorderColor = colorResource(R.color.switchThumbUnselectedColor)
                        .copy(alpha = ContentAlpha.disabled),
                    disabledUncheckedThumbColor = colorResource(R.color.switchThumbUnselectedColor)
                        .copy(alpha = ContentAlpha.disabled),
                    disabledUncheckedTrackColor = colorResource(R.color.switchThumbSelectedColor)
                        .copy(alpha = ContentAlpha.disabled),
                    disabledUncheckedBorderColor = colorResource(R.color.switchThumbUnselectedColor)
                        .copy(alpha = ContentAlpha.disabled)
                )
            )
        }

        // These rows depend on option.isEnabled. Turning the switch on shows them only once the
        // caller supplies an option with isEnabled true.
        if(option.isEnabled) {
            Text(
                text = stringResource(R.string.daily_news_update_message),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    color = colorResource(R.color.textColor),
                ))
            // Modifier order matters here. The bottom padding sits outside the rounded background
            // and the 4dp padding sits inside it. Because clickable comes last, only the text
            // inside that inner padding responds to taps, not the 4dp rim.
            Text(
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .background(
                        colorResource(R.color.carouselBackgroundColor),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(4.dp)
                    .clickable(onClick = remember(select) { { select() } }),
                text = option.selectedTimeDisplay,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    color = colorResource(R.color.textColor),
                )
            )
        }
    }
}

//region MARK:- Previews
@Preview(
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun GroundUpdatesItemPreview() {
    Column(
        modifier = Modifier.background(colorResource(R.color.background))
    ) {
        // The option is enabled, so the preview also shows the message and the "8:00 PM" label.
        // Both callbacks are remembered no-ops.
        GroundUpdatesItem(
            option = DailyUpdateOption(true, 8, "8:00 PM"),
            checked = remember { { isChecked: Boolean -> } },
            select = remember { { } }
        )
    }
}
//endregion
