/*
 * Draws one settings row with a text label, an optional small yellow dot at the label's top-right
 * corner and a switch pushed to the far end. The row copies checked and showIndicator into its own
 * remembered state and draws from that state, not straight from the parameters. Each switch tap
 * goes through onSwitchToggled, which updates that state and hides the dot before it reports the
 * new value to the caller's action. Two previews, in light and dark mode, show three starting
 * combinations.
 */
package com.rennomex.more.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.more.R

/**
 * Treats checked and showIndicator as starting values: a tap updates the row at once, and the
 * caller's values take over again only when they differ from the last ones passed, since the
 * remembered state is keyed on them.
 */
@Composable
fun FeedOptionWithSwitch(
    text: String,
    checked: Boolean,
    showIndicator: Boolean,
    action: (Boolean) -> Unit // 콜백 제공
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Seeded from the checked parameter and seeded again whenever the caller passes a
        // different checked, because remember is keyed on it; in between, the switch's own
        // state drives the font, the thumb icon and the checked value.
        val switchStateChecked = remember(checked) { mutableStateOf(checked) }
        // Seeded from showIndicator and seeded again when it changes, like the switch state. In
        // between, only onSwitchToggled changes it, and only to false.
        val indicatorVisible = remember(showIndicator) { mutableStateOf(showIndicator) }

        // 한 줄로 구성
        Row(
            verticalAlignment = Alignment.CenterVertically, // 텍스트와 스위치 세로 중심 정렬
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally)
        ) {
            // Stacks the dot on top of the label; the Box wraps the label, so TopEnd is the
            // label's right edge, including its end padding.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.wrapContentHeight()
            ) {
                // 텍스트 표시
                Text(
                    text = text,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(
                        if (switchStateChecked.value) {
                            // The label's font follows the local switch state, so it changes on
                            // the same recomposition as the switch, before the caller has passed
                            // anything back.
                            Font(R.font.universal_sans_680)
                        } else {
                            // When the switch is off, the label uses the universal_sans_480 font
                            // instead of universal_sans_680.
                            Font(R.font.universal_sans_480)
                        }
                    ),
                    color = colorResource(R.color.textColor),
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = if (indicatorVisible.value) 6.dp else 0.dp,
                        bottom = 0.dp
                    )
                )

                // indicator 표시
                if (indicatorVisible.value) {
                    // The dot is 6 dp wide, the same as the label's end padding while it is shown,
                    // so it sits in that reserved strip and does not cover the text; once hidden,
                    // both the dot and the padding go away.
                    Box(
                        modifier = Modifier
                            .size(6.dp) // indicator 크기
                            .clip(CircleShape)
                            .background(colorResource(R.color.brandYellow))
                            .align(Alignment.TopEnd)
                    )
                }
            }
            // 여백을 채우기 위해 중간 공간 추가
            Spacer(modifier = Modifier.weight(1f))

            // 스위치 버튼
            Switch(
                checked = switchStateChecked.value,
                onCheckedChange = { newState ->
                onSwitchToggled(
                    switchStateChecked = switchStateChecked,
                    indicatorVisible = indicatorVisible,
                    onCheckedChange = action,
                    newState = newState
                )
            },
                // 켜진 상태일 때만 썸 아이콘 표시
                thumbContent = if (switchStateChecked.value) {
                    {
                        // Sized with SwitchDefaults.IconSize so the check mark fits inside the
                        // thumb.
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(SwitchDefaults.IconSize)
                        )
                    }
                } else {
                    // A null thumbContent leaves the unchecked thumb empty.
                    null
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(R.color.switchThumbSelectedColor),
                    checkedTrackColor = colorResource(R.color.switchThumbUnselectedColor),
                    checkedBorderColor = colorResource(R.color.switchThumbUnselectedColor),
                    uncheckedThumbColor = colorResource(R.color.switchThumbUnselectedColor),
                    uncheckedTrackColor = colorResource(R.color.switchThumbSelectedColor),
                    uncheckedBorderColor = colorResource(R.color.switchThumbUnselectedColor),
                    disabledCheckedThumbColor = colorResource(R.color.switchThumbSelectedColor).copy(alpha = 0.38f),
                    disabledCheckedTrackColor = colorResource(R.color.switchThumbUnselectedColor).copy(alpha = 0.38f),
                    disabledCheckedBorderColor = colorResource(R.color.switchThumbUnselectedColor).copy(alpha = 0.38f),
                    disabledUncheckedThumbColor = colorResource(R.color.switchThumbUnselectedColor).copy(alpha = 0.38f),
                    disabledUncheckedTrackColor = colorResource(R.color.switchThumbSelectedColor).copy(alpha = 0.38f),
                    disabledUncheckedBorderColor = colorResource(R.color.switchThumbUnselectedColor).copy(alpha = 0.38f)
                )
            )
        }
    }
}

/**
 * Gets the new state from the first preview row and does nothing with it, so in the preview a tap
 * changes only that row's own remembered state.
 */
private fun onPreviewToggleFirst(newState: Boolean) {

}

private fun onPreviewToggleSecond(newState: Boolean) {

}

private fun onPreviewToggleThird(newState: Boolean) {

}

/**
 * Light-mode preview; the second annotation below renders the same content with night mode on and
 * a black background, so both sets of color resources can be checked.
 */
@Preview(
    showBackground = true, uiMode = UI_MODE_NIGHT_NO
)
@Preview(
    showBackground = true,
    backgroundColor = 0x000000,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
fun FeedOptionWithSwitchPreview() {
    // No space between rows, so the previews show them stacked as tightly as they would be without
    // added padding.
    Column (
        verticalArrangement = Arrangement.spacedBy(
            space = 0.dp, // 요소 간 간격
            alignment = Alignment.CenterVertically // 수직 방향 중앙 정렬
        ),
        horizontalAlignment = Alignment.Start
    ) {

        // Off, with the dot shown: one tap should switch it on, change the font and hide the dot.
        FeedOptionWithSwitch(
            text = "Option",
            checked = false,
            showIndicator = true,
            action = { newState ->
                onPreviewToggleFirst(newState)
            }
        )
        // Off, with no dot: the label has no end padding.
        FeedOptionWithSwitch(
            text = "Option",
            checked = false,
            showIndicator = false,
            action = { newState ->
                onPreviewToggleSecond(newState)
            }
        )
        // Starts on, so it shows the check-mark thumb and the 680 font from the first frame.
        FeedOptionWithSwitch(
            text = "Option",
            checked = true,
            showIndicator = false,
            action = { newState ->
                onPreviewToggleThird(newState)
            }
        )
    }
}
/**
 * Takes the two remembered states as MutableState so it can write to the state owned by
 * FeedOptionWithSwitch; it does nothing else.
 */
private fun onSwitchToggled(
    switchStateChecked: MutableState<Boolean>,
    indicatorVisible: MutableState<Boolean>,
    onCheckedChange: (Boolean) -> Unit,
    newState: Boolean
) {
    // The switch is written first, so it already shows newState when the caller's action runs.
    switchStateChecked.value = newState
    // Any toggle, on or off, hides the indicator until the caller passes a different
    // showIndicator, because nothing in this handler sets it back to true.
    indicatorVisible.value = false
    // Runs last. If the caller then passes checked equal to newState, the remember key for the
    // switch has changed, so the switch state is set again to the same value; if the caller keeps
    // passing the old value, the key stays the same and the row stays as the user set it.
    onCheckedChange.invoke(newState)
}
