/*
 * Draws a message panel that shows the caller's text in a custom font above a full-width,
 * pill-shaped button whose click runs the dismiss callback. It keeps no state of its own, so
 * whether the panel is shown or hidden is decided entirely by the caller reacting to dismiss.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.universalsans_680

import org.jetbrains.compose.resources.Font

@Composable
fun GroundBottomDialogCompose(message : String, dismiss:() -> Unit) {
    // The surface uses the theme background, and the text and button colors come from the same
    // color scheme, so all three follow a theme change together.
    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        Column(
            modifier = Modifier.padding(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 20.dp)

        ) {
            // The 16.8sp line height is 1.2 times the 14sp font size.
            Text(
                message,
                modifier = Modifier.padding(top = 8.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.universalsans_680)),
                    lineHeight = 16.8.sp
                ),
            )
            // With a 41dp height, the 40dp corner radius exceeds half the height (20.5dp); Compose
            // clamps it to that half, so both ends are full semicircles.
            Button(
                onClick = {
                    dismiss()
                },
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(41.dp), // Set the height of the button
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface
                ),
            ) {

            }
        }
    }
}
