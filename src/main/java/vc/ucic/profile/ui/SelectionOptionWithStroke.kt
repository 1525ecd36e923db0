/*
 * Draws one full-width, tappable row for a SelectionOption: its text on the left and a stroke icon
 * on the right, with both the text font and the icon chosen by isSelected. Tapping the row passes
 * the option's id to the caller's select callback. The row keeps no state of its own, so its look
 * changes only when the caller supplies an option with a different isSelected. A preview shows
 * both states in light and night mode.
 */
package vc.ucic.profile.ui

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.domain.SelectionOption

import vc.ucic.profile.R as ProfileResources

/**
 * Stacks an unselected row over a selected one on the background color, so each preview shows both
 * states.
 */
@Composable
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Suppress("MagicNumber")
fun SelectionOptionPreview() {
    Column(
        modifier = Modifier.background(colorResource(ProfileResources.color.background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SelectionOptionWithStroke(
            option = SelectionOption("id", "name", false),
            select = { onPreviewUnselectedClick(it) }
        )
        // Same arguments as the row above except the last one, so the two rows differ only in
        // selected state.
        SelectionOptionWithStroke(
            option = SelectionOption("id", "name", true),
            select = { onPreviewSelectedClick(it) }
        )
    }
}

@Composable
@Suppress("MagicNumber")
fun SelectionOptionWithStroke(option: SelectionOption, select: (String) -> Unit) {

    // clickable comes before padding, so the padded margin around the content also responds to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { select(option.id) }
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all width the fixed-size spacer and icon leave, keeping the
        // icon at the row's end even for long text.
        Text(
            modifier = Modifier.weight(1f),
            text = option.text,
            color = colorResource(ProfileResources.color.textColor),
            fontFamily = FontFamily(
                Font(
                    if (option.isSelected) {
                        ProfileResources.font.universal_sans_680
                    } else {
                        ProfileResources.font.universal_sans_480
                    }
                )
            ),
            fontSize = 18.sp
        )

        Spacer(modifier = Modifier.size(16.dp))

        Image(
            modifier = Modifier
                .size(24.dp),
            painter = painterResource(if (option.isSelected) {
                ProfileResources.drawable.ic_stroke_selected
            } else {
                ProfileResources.drawable.ic_stroke
            }),
            colorFilter = ColorFilter.tint(colorResource(ProfileResources.color.textColor)),
            contentDescription = stringResource(ProfileResources.string.selection_option)
        )
    }

}

/**
 * Empty handlers, so taps in the preview have no effect.
 */
private fun onPreviewSelectedClick(id: String) {
}

private fun onPreviewUnselectedClick(id: String) {
}
