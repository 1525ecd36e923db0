/*
 * Draws one interest as a full-width row with a circular icon, its name and a switch. Tapping the
 * row hands the interest to openProfile. Flipping the switch updates the row's own switch state
 * and reports the new value through checked. The interest's push flag sets the name's font weight
 * and the switch's starting position, so both agree when the row first appears. Two previews
 * render the app theme in light and dark mode.
 */
package vc.ucic.profile.ui

import android.content.res.Configuration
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
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.profile.R

/**
 * Takes the interest and two callbacks. Clicks on the row go to openProfile, and switch changes go
 * to checked. Nothing is returned, and the interest is never changed here.
 */
@Composable
fun InterestItemWithSwitch(
    interest: Interest,
    openProfile: (Interest) -> (Unit),
    checked: (Boolean) -> (Unit)
) {
    // The padding comes after clickable in the modifier chain, so the whole row, padding included,
    // responds to taps. Vertical centering lines up the 48dp icon, the text and the switch.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { openProfile.invoke(interest) }
            .padding(start = 14.dp, end = 14.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
    ) {

        // Coil loads interest.icon on its own. The image is fixed at 48 by 48 dp and then clipped
        // to a circle.
        AsyncImage(
            model = interest.icon,
            contentDescription = stringResource(id = R.string.interest_icon_description),
            modifier = Modifier
                .size(48.dp, 48.dp)
                .clip(CircleShape)
        )

        Spacer(modifier = Modifier.size(16.dp))

        // With weight(1f), the name takes all the width left over after the icon, the spacers and
        // the switch, so the switch stays at the right edge. The font is universal_sans_680 when
        // push is true and universal_sans_480 otherwise. It reads interest.push, not the switch
        // state, so toggling changes the font only when the caller supplies an Interest with a new
        // push value.
        Text(
            text = interest.name,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.textColor),
            fontSize = 18.sp,
            fontFamily = FontFamily(
                Font(
                    if (interest.push) R.font.universal_sans_680 else R.font.universal_sans_480
                )
            )
        )
        Spacer(modifier = Modifier.size(16.dp))
        // The switch keeps its own copy seeded from interest.push and keyed on it, so a later
        // Interest with a different push value at this position reseeds it.
        var switchedOn by remember(interest.push) { mutableStateOf(interest.push) }
        // The local state is set before checked is called, so the thumb and its icon redraw even
        // if the caller never sends back an updated Interest. The thumb shows ic_check when on and
        // ic_transparent when off. In the colors, the thumb and track swap the two resource colors
        // between on and off, and the border uses the unselected color in both. Each disabled
        // color is the matching enabled color at 0.38 alpha.
        Switch(checked = switchedOn, //Toggleable State
            onCheckedChange = {
                switchedOn = it
                checked(it)
            },
            thumbContent = {
                Icon(
                    modifier = Modifier.size(SwitchDefaults.IconSize),
                    painter = painterResource(id = if (switchedOn) R.drawable.ic_check else R.drawable.ic_transparent),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground
                )
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(id = R.color.switchThumbSelectedColor),
                checkedTrackColor = colorResource(id = R.color.switchThumbUnselectedColor),
                checkedBorderColor = colorResource(id = R.color.switchThumbUnselectedColor),
                uncheckedThumbColor = colorResource(id = R.color.switchThumbUnselectedColor),
                uncheckedTrackColor = colorResource(id = R.color.switchThumbSelectedColor),
                uncheckedBorderColor = colorResource(id = R.color.switchThumbUnselectedColor),
                disabledCheckedThumbColor = colorResource(id = R.color.switchThumbSelectedColor).copy(
                    alpha = 0.38f
                ),
                disabledCheckedTrackColor = colorResource(id = R.color.switchThumbUnselectedColor).copy(
                    alpha = 0.38f
                ),
                disabledCheckedBorderColor = colorResource(id = R.color.switchThumbUnselectedColor).copy(
                    alpha = 0.38f
                ),
                disabledUncheckedThumbColor = colorResource(id = R.color.switchThumbUnselectedColor).copy(
                    alpha = 0.38f
                ),
                disabledUncheckedTrackColor = colorResource(id = R.color.switchThumbSelectedColor).copy(
                    alpha = 0.38f
                ),
                disabledUncheckedBorderColor = colorResource(id = R.color.switchThumbUnselectedColor).copy(
                    alpha = 0.38f
                )
            )
        )
    }
}

/**
 * Renders the same content twice, once with the night UI mode off and once with it on.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun InterestPreview() {
    GroundKmpAppTheme {
    }
}
