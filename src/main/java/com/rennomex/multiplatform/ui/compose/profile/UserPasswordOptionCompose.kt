/*
 * Renders the password entry of a profile screen as a read-only outlined field inside a tappable
 * row. Both the displayed value and the edit permission come from a UserPasswordOption. The
 * caller's onClick is the only output, because the field never changes its value, so any editing
 * has to be started by the caller when the row is tapped. The canEdit flag gates both the tap
 * callback and the pencil icon, so the two always agree for a given option.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_pencil_simpleline
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import com.rennomex.multiplatform.ui.domain.profile.UserPasswordOption
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

@OptIn(ExperimentalResourceApi::class)
@Composable
fun UserPasswordOptionCompose(
    userPasswordOption: UserPasswordOption,
    onClick: () -> Unit,
) {

    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // clickable is applied before background and padding, so the tappable area includes the 16
        // dp side padding and the 8 dp vertical padding, not only the field.
        Row(
            modifier = Modifier
                .clickable {
                    // The row stays clickable whatever canEdit is, so a tap still shows the press
                    // indication; only the callback is skipped when canEdit is false.
                    if(userPasswordOption.canEdit){
                        onClick()
                    }
                }
                .background(color = MaterialTheme.colorScheme.background)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With enabled = false the field cannot take focus or open a keyboard, which leaves
            // the row's clickable to respond to taps. The explicit textStyle color is used instead
            // of the dimmed disabled color, so the value still reads at full onBackground
            // contrast.
            OutlinedTextField(
                value = userPasswordOption.password,

                onValueChange = {},
                enabled = false,
                readOnly = true,
                modifier = Modifier
                    .fillMaxWidth(),

                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 18.sp
                ),
                label = { Text(text = "Password") },
                trailingIcon = {
                    if(userPasswordOption.canEdit){
                        // The pencil is drawn only when canEdit is true, matching the click guard
                        // above. It is tinted with onBackground so it follows the theme the same
                        // way the text does.
                        Image(
                            painter = painterResource(Res.drawable.ic_m_pencil_simpleline),
                            contentDescription = "Edit pencil",
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors()
            )
        }
    }
}
