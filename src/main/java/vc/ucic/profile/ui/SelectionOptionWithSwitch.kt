/*
 * Draws one settings row with a label that fills the spare width and a Material 3 switch at the
 * end. The switch keeps its own checked state so it moves as soon as it is tapped, and each change
 * is also passed to the caller's callback. The label's font follows option.isSelected rather than
 * the local state, so the label only changes when the caller passes a new option. The two previews
 * show this row in light and dark mode.
 */
package vc.ucic.profile.ui

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.SelectionOption
import vc.ucic.profile.R

/**
 * Shows the given option and reports each user toggle through checked with the new value; the
 * function never changes option itself.
 */
@Composable
fun SelectionOptionWithSwitch(
    option: SelectionOption,
    checked: (Boolean) -> Unit,
) {
    // Local switch state, seeded from the option's selection and reseeded when it changes
    val checkedState = remember(option.isSelected) { mutableStateOf(option.isSelected) }

    // The fixed 64dp height minus 8dp top and 8dp bottom padding leaves 48dp for the content,
    // which is centred vertically.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(
                    top = 8.dp,
                    start = 14.dp,
                    bottom = 8.dp,
                    end = 14.dp,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) measures the label after the spacer and switch, so the switch keeps its full
        // size and the label gets only the width that is left.
        Text(
            modifier = Modifier.weight(1f),
            text = option.text,
            color = colorResource(R.color.textColor),
            fontSize = 18.sp,
            fontFamily = FontFamily(
                Font(
                    if (option.isSelected) {
                        // The font comes from option.isSelected, not checkedState, so tapping the
                        // switch alone does not change the font until the caller supplies an
                        // updated option.
                        R.font.universal_sans_680
                    } else {
                        // Unselected options use the universal_sans_480 font resource.
                        R.font.universal_sans_480
                    }
                )
            ),
        )
        // This fixed 16dp gap keeps the label apart from the switch even when the label takes all
        // of its width.
        Spacer(modifier = Modifier.size(16.dp))
        // onCheckedChange sets the local state before it calls the callback, and thumbContent
        // reads that same state, so the check icon appears or clears in the same recomposition as
        // the toggle. The track and thumb colours swap between the two colour resources from one
        // state to the other, and each disabled colour is the matching enabled colour at
        // ContentAlpha.disabled.
        Switch(
            checked = checkedState.value,
            onCheckedChange = { isChecked ->
                checkedState.value = isChecked
                checked(isChecked)
            },
            thumbContent = {
                val icon =  if (checkedState.value) R.drawable.ic_check else R.drawable.ic_transparent
                Icon(
                    painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(SwitchDefaults.IconSize),
                    tint = MaterialTheme.colorScheme.onBackground,
                )
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(R.color.switchThumbSelectedColor),
                checkedTrackColor = colorResource(R.color.switchThumbUnselectedColor),
                checkedBorderColor = colorResource(R.color.switchThumbUnselectedColor),
                uncheckedThumbColor = colorResource(R.color.switchThumbUnselectedColor),
                uncheckedTrackColor = colorResource(R.color.switchThumbSelectedColor),
                uncheckedBorderColor = colorResource(R.color.switchThumbUnselectedColor),
                disabledCheckedThumbColor = colorResource(R.color.switchThumbSelectedColor).copy(
                    alpha = ContentAlpha.disabled
                ),
                disabledCheckedTrackColor = colorResource(R.color.switchThumbUnselectedColor).copy(
                    alpha = ContentAlpha.disabled
                ),
                disabledCheckedBorderColor = colorResource(R.color.switchThumbUnselectedColor).copy(
                    alpha = ContentAlpha.disabled
                ),
                disabledUncheckedThumbColor = colorResource(R.color.switchThumbUnselectedColor).copy(
                    alpha = ContentAlpha.disabled
                ),
                disabledUncheckedTrackColor = colorResource(R.color.switchThumbSelectedColor).copy(
                    alpha = ContentAlpha.disabled
                ),
                disabledUncheckedBorderColor = colorResource(R.color.switchThumbUnselectedColor).copy(
                    alpha = ContentAlpha.disabled
                ),
            ),
        )
    }
}

/**
 * Renders the same content twice, once in light mode and once in night mode.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun SelectionOptionWithSwitchPreview() {
    // The column paints the app background colour, so the row's text and switch colours are seen
    // against it.
    Column(
        modifier = Modifier
            .background(colorResource(R.color.background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // These two rows differ only in the last constructor argument, which gives one unselected
        // and one selected row.
        SelectionOptionWithSwitch(
            option = SelectionOption("id", "name", false),
            checked = {},
        )

        // The callback does nothing here, so toggling this row in an interactive preview changes
        // only its local switch state.
        SelectionOptionWithSwitch(
            option = SelectionOption("id", "name", true),
            checked = {},
        )
    }
}
