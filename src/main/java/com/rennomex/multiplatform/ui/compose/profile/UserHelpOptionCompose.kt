/*
 * Draws one help option as a tappable row holding a read-only outlined field whose value is the
 * option's link, labelled with the option's text and link text. The row's click handler hands the
 * option's mail and auth user to the caller-supplied callback. No state is kept here, so every
 * value shown comes straight from the option passed in.
 */
package com.rennomex.multiplatform.ui.compose.profile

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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.UserHelpOption

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font

/**
 * The callback gets two values from the option: mail first, then authUser.
 */
@Composable
fun UserHelpOptionCompose(
    option: UserHelpOption,
    onHelpOptionClick: (String, AuthUser) -> Unit,
) {
    // The same inset is used for start and end so both sides stay equal, while top and bottom use
    // a fixed 8.dp.
    val paddingValuesHorizontal = 16.dp

    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // The clickable modifier comes before background and padding, so the tappable area covers
        // the padded region as well as the field. The field itself is disabled, so taps on it are
        // not taken as text input.
        Row(
            modifier =
            Modifier
                .clickable { onHelpOptionClick(option.mail, option.authUser) }
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    start = paddingValuesHorizontal,
                    top = 8.dp,
                    end = paddingValuesHorizontal,
                    bottom = 8.dp,
                ),
            horizontalArrangement =
                Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The link becomes the field's value. The label joins option.text and option.linkText
            // with one space, so text "Need help?" and linkText "Write to us" show as "Need help?
            // Write to us".
            val link = option.link
            // The value is drawn at 18.sp with an equal 18.sp line height and an underline. The
            // label uses 12.sp in a different font and weight. The colors are the default
            // outlined-field colors.
            OutlinedTextField(
                value = link,
                // The field is read-only, so edits are ignored
                onValueChange = { },
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = true,
                textStyle =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        lineHeight = 18.sp,
                        textDecoration = TextDecoration.Underline,
                        fontWeight = FontWeight(680),
                    ),

                label = {
                    Text(
                        text = "${option.text} ${option.linkText}",
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            fontWeight = FontWeight(480),
                        ),
                    )
                },
                isError = false,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                shape =
                    RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(),
            )
        }
    }
}
