/*
 * Renders one settings row: a one-line title that switches to a heavier font while its switch is
 * on, an optional small yellow dot at the title's end, a switch that reports each change to the
 * caller, and an optional caption below. The switch value lives in local state that is reset from
 * isChecked. A toggle therefore shows at once and drives both the title font and the check icon in
 * the thumb. A preview function draws three sample rows in night and day modes.
 */
package com.rennomex.more.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.rennomex.more.R
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * The caller keeps the lasting value. Action receives every new switch value. If the caller later
 * passes the same isChecked, the local value stays as the user left it. A different isChecked
 * replaces it.
 */
@Composable
internal fun InterestFeedOptionWithSwitch(
    text: String,
    description: String?,
    isChecked: Boolean,
    hasDot: Boolean,
    action: (Boolean) -> Unit
) {
    // Each row applies the app theme itself, so the preview below calls it without wrapping it in
    // a theme.
    GroundKmpAppTheme {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Seeded from isChecked and seeded again whenever the caller passes a different
            // isChecked, because remember is keyed on it; in between, the switch keeps showing its
            // own toggled state.
            var checked by remember(isChecked) { mutableStateOf(isChecked) }
            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight(1f) the title area takes all the width the switch leaves, so a long
                // title is cut with an ellipsis rather than pushing the switch out. The 16dp end
                // gap appears only when the dot is drawn.
                ConstraintLayout(
                    modifier = Modifier
                        .padding(end = if (hasDot) 16.dp else 0.dp)
                        .weight(1f)
                ) {
                    val (titleRef, dotRef) = createRefs()
                    // Despite its name, this holds a Font file, not a weight. The 680 or 480 file
                    // is picked from the local checked value, so the title turns heavier on the
                    // same toggle, before the caller responds.
                    val fontWeight = if (checked) Font(R.font.universal_sans_680)
                    else Font(R.font.universal_sans_480)
                    Text(
                        text = text,
                        modifier = Modifier
                            .constrainAs(titleRef) {
                                start.linkTo(parent.start)
                                // The title's end is tied to the dot's start, so the title's width
                                // is bounded by where the dot sits.
                                end.linkTo(dotRef.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        color = MaterialTheme.colorScheme.onSurface,
                        fontFamily = FontFamily(fontWeight),
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    if (hasDot) {
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(colorResource(R.color.brandYellow))
                                .constrainAs(dotRef) {
                                    // Linking both of the dot's horizontal edges to the title's
                                    // end centres the 6dp dot on that edge. Its top links to the
                                    // parent's top, so it sits in the upper corner rather than the
                                    // middle.
                                    start.linkTo(titleRef.end)
                                    end.linkTo(titleRef.end)
                                    top.linkTo(parent.top)
                                }
                        )
                    } else {
                        // Invisible placeholder of the same size keeps the layout stable
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .constrainAs(dotRef) {
                                    start.linkTo(titleRef.end)
                                    end.linkTo(titleRef.end)
                                    top.linkTo(parent.top)
                                }
                        )
                    }
                }
                // The local value is set before action runs. The row shows the new position
                // whatever the caller does, and the caller need not pass the value back.
                Switch(
                    checked = checked,
                    onCheckedChange = {
                        checked = it
                        action(it)
                    },
                    thumbContent = if (checked) {
                        {
                            // The thumb icon is sized with SwitchDefaults.IconSize so it fits
                            // inside the thumb.
                            Icon(
                                painter = painterResource(id = R.drawable.checkmark_filled),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(SwitchDefaults.IconSize),
                            )
                        }
                    } else {
                        // Passing null leaves the thumb without content while the switch is off.
                        null
                    }
                )
            }
            // Only null hides the caption. An empty string still adds a Text and its 8dp bottom
            // padding.
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                        fontWeight = FontWeight(480),
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                    ),
                )
            }
        }
    }
}

/**
 * The two Preview annotations render the same column once in night mode and once in day mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun InterestOptionWithSwitchPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        // The long title checks that it ellipsizes on one line beside both the dot and the switch.
        InterestFeedOptionWithSwitch(
            text = "Option with very long name to test what is going on with the text",
            description = "Option description for unlocked and special item",
            isChecked = false,
            hasDot = true,
            action = { }
        )
        InterestFeedOptionWithSwitch(
            text = "Option",
            description = "Option description for locked item",
            isChecked = false,
            hasDot = true,
            action = { }
        )
        // This is the only checked row, so it shows the heavier font and the thumb icon. Having no
        // dot, it also shows the invisible placeholder.
        InterestFeedOptionWithSwitch(
            text = "Option",
            description = "Option description for normal item",
            isChecked = true,
            hasDot = false,
            action = { }
        )
    }
}
