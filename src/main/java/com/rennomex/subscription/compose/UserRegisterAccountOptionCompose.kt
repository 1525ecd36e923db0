/*
 * Renders one tappable account option row: the option's text on the left, a tinted arrow on the
 * right and a thin divider along the bottom edge. Only the item's text is read from the
 * UserRegisterAccountOption. The whole row forwards taps to the click callback. The preview builds
 * a sample option and shows the row in light mode, in dark mode and at several screen sizes.
 */
package com.rennomex.subscription.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.subscription.R as ResourceIds
import com.rennomex.subscription.domain.UserRegisterAccountOption

@Composable
fun UserRegisterAccountOptionCompose(
    item: UserRegisterAccountOption,
    click: () -> Unit
) {
    // The row applies the app theme itself, so the MaterialTheme colors read below resolve inside
    // that wrapper whatever the caller provides.
    GroundKmpAppTheme {
        // The Box stacks the divider on top of the row, so the divider takes no height of its own.
        Box(contentAlignment = Alignment.TopStart) {

            // Modifier order matters: clickable comes before padding, so the whole padded area is
            // the touch target, including the 30dp above and below the text.
            Row(
                Modifier
                    .clickable { click() }
                    .background(MaterialTheme.colorScheme.background)
                    .padding(
                        start = 16.dp,
                        top = 30.dp,
                        end = 16.dp,
                        bottom = 30.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally)
            ) {
                // With weight(1f) the text takes the width left over by the 24dp arrow and its 8dp
                // gap, so long text wraps instead of pushing the arrow off screen. The 18sp line
                // height is smaller than the 20sp font, so wrapped lines sit tightly.
                Text(
                    item.text,
                    Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 20.sp,
                        fontFamily = FontFamily(Font(ResourceIds.font.universal_sans_680)),
                        lineHeight = 18.sp
                    )
                )
                // The drawable is rotated 90 degrees clockwise and tinted with the same
                // onBackground color as the text.
                Image(
                    painter = painterResource(ResourceIds.drawable.ic_arrow),
                    contentDescription = "Open setting",
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                    modifier = Modifier
                        .rotate(90f)
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                )

            }

            // The divider is aligned to the Box's bottom, so it overlaps the row's bottom padding.
            // Its 14dp inset is slightly wider than the row's 16dp padding.
            HorizontalDivider(
                color = MaterialTheme.colorScheme.surfaceVariant,
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * The dark-mode preview sets a fully transparent background color.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0x00000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@PreviewScreenSizes
@Composable
fun UserRegisterAccountOptionComposePreview() {
    val placeholder = UserRegisterAccountOption(
        isGuest = true,
        text = "Register your account"
    )
    // The click lambda is empty, so taps in the preview do nothing.
    UserRegisterAccountOptionCompose(placeholder) {

    }
}
