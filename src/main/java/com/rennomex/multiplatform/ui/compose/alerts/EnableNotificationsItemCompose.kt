/*
 * Renders a card that invites the user to turn on notifications, with a headline, a description
 * and a full-width button, all drawn from generated string and font resources. The caller passes
 * an integer variant, which only picks the button label, and a callback that runs on each button
 * press. The preview wraps the card in the app theme with variant 2.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.enable_notifications
import obdebex.ground_multiplatform.generated.resources.notifications_description
import obdebex.ground_multiplatform.generated.resources.settings
import obdebex.ground_multiplatform.generated.resources.whant_to_be_first

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Only the comparison with 2 reads variant, so any value below it, including zero or negatives,
 * shows the same label.
 */
@Composable
fun EnableNotificationsItemCompose(
    variant: Int,
    onEnableClick: () -> Unit
){
    // The 16 dp padding comes before the surface paints, so it lies outside the coloured area,
    // while the Column's 8 dp sits inside it.
    Surface(
        modifier = Modifier
            .padding(16.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
        content = {
            Column (
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(8.dp)
            ) {
                // The headline uses the regular face at 24 sp, and the description below uses the
                // heavier face at 14 sp.
                Text(
                    text = stringResource(Res.string.whant_to_be_first),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 24.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    textAlign = TextAlign.Start
                )

                // The spacers put 8 dp between the two texts and 16 dp above the button.
                Spacer(Modifier.size(8.dp))

                Text(
                    text = stringResource(Res.string.notifications_description),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    textAlign = TextAlign.Start
                )

                Spacer(Modifier.size(16.dp))

                // Remembering the source keeps the button's press state across recompositions
                // instead of starting a fresh source each time.
                val interactionSource = remember { MutableInteractionSource() }

                // Keyed on onEnableClick, the wrapper is rebuilt only when the caller passes a
                // different callback instance; a new lambda on every call rebuilds it every time.
                val onEnableNotificationsClick = remember(onEnableClick) {
                    {
                        onEnableClick()
                    }
                }

                // Only the container colour is overridden, so the label colour is set on the Text
                // itself.
                Button(
                    onClick = onEnableNotificationsClick,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.inverseSurface
                    ),
                    interactionSource = interactionSource
                ) {
                    // Variants below 2 offer enabling notifications, the others point to settings
                    Text(
                        text = if (variant < 2) stringResource(Res.string.enable_notifications) else {
                            stringResource(Res.string.settings)
                        },
                        color = MaterialTheme.colorScheme.inverseOnSurface,
                        fontSize = 16.sp
                    )
                }
            }
        }
    )
}


@Preview
@Composable
fun EnableNotificationsItemPreview(){
    GroundKmpAppTheme {
        // Variant 2 is not below 2, so the preview shows the settings label, and the empty lambda
        // makes the button do nothing.
        EnableNotificationsItemCompose(2, {})
    }
}
