/*
 * Draws a card inviting the user to turn on notifications: a bold heading, a description and a
 * full-width dark button. The caller supplies a stage number and a callback. The card reads the
 * stage only to pick the button label, and runs the callback only when the button is pressed,
 * leaving what enabling does to the caller. All colors come from resources, so the card follows
 * the app's light and dark palettes. A preview renders it in both modes.
 */
package vc.ucic.profile.ui

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import vc.ucic.profile.R

/**
 * Stateless apart from the remembered interaction source, so the caller owns stage and must
 * recompose with a new value to change the label.
 */
@Composable
fun EnableNotificationsItem(
    stage: Int,
    enableNotifications: () -> Unit
) {
    // Outer padding spaces the card from its neighbours, while the Column's own padding keeps the
    // text off the card's edge.
    Surface(modifier = Modifier.padding(16.dp), color = colorResource(R.color.carouselBackgroundColor)) {
        Column(
            modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.whant_to_be_first),
                color = colorResource(R.color.textColor), fontSize = 24.sp,
                fontFamily = FontFamily(
                    Font(R.font.universal_sans_800)
                ),
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.notifications_description),
                color = colorResource(R.color.textColor), fontSize = 14.sp,
                fontFamily = FontFamily(
                    Font(R.font.universal_sans_680)
                ),
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.size(16.dp))
            // remember keeps one interaction source across recompositions, so the button's press
            // state is not reset when the card redraws.
            val source = remember { MutableInteractionSource() }
            Button(
                onClick = { enableNotifications() }, modifier = Modifier
                    .fillMaxWidth(),
                interactionSource = source,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(
                        R.color.darkButtonBackground
                    )
                )
            ) {
                Text(
                    text = stringResource(if (stage < 2) R.string.enable_notifications else R.string.settings),
                    color = colorResource(R.color.textColorInverted), fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * Both previews use stage 0, so they show the enable label, in light and dark mode.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun EnableNotificationsItemPreview() {
    EnableNotificationsItem(
        stage = 0,
        enableNotifications = {}
    )
}
