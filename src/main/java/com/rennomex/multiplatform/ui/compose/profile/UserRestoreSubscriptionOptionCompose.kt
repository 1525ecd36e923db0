/*
 * Renders one restore-subscription option as a tappable row that shows the option's text inside a
 * disabled, read-only outlined text field labelled with the option's title. The field is for
 * display only. Its value comes from option.text and its label from option.title, and edits are
 * ignored. All interaction goes through the row's click handler, which forwards to the caller's
 * onClick. Colours come from the current MaterialTheme, so the row follows the app's light or dark
 * scheme.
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

import com.rennomex.multiplatform.ui.domain.profile.UserRestoreSubscriptionOption

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font

/**
 * Stateless: everything shown comes from option, and the only output is the onClick callback.
 * Nothing is remembered across recompositions.
 */
@Composable
fun UserRestoreSubscriptionOptionCompose(option: UserRestoreSubscriptionOption, onClick: () -> Unit) {
    // The box adds no size or padding of its own. Because the inner field uses fillMaxWidth, the
    // row, and so this box, take the full width the parent allows.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
        content = {

            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickable {
                    // The field is disabled, so it takes no focus or typing, and a tap anywhere in
                    // the row reaches this handler. The clickable is applied before background and
                    // padding, so the tap area includes the 16dp and 8dp padding, not just the
                    // field.
                    onClick.invoke()
                }.background(
                    color = MaterialTheme.colorScheme.background,

                    ).padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
            ) {
                // Font is read through the resources API on every recomposition. This heavier face
                // at weight 680 styles the value text, while the label below uses the lighter face
                // at weight 480. The value's lineHeight equals its 18sp fontSize, so the text gets
                // no extra leading.
                val fontFamily = FontFamily(Font(Res.font.sohne_kraftig))

                // Read-only field that only displays the option's text, labelled with its title
                OutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    value = option.text,
                    onValueChange = {
                    },
                    enabled = false,
                    readOnly = true,
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        lineHeight = 18.sp,
                        fontFamily = fontFamily,
                        fontWeight = FontWeight(680),
                        textDecoration = TextDecoration.Underline
                    ),
                    label = {
                        Text(
                            option.title,
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                fontWeight = FontWeight(480),
                                fontSize = 12.sp,
                            )
                        )
                    },
                    isError = false,
                    shape = RoundedCornerShape(12.dp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    colors = OutlinedTextFieldDefaults.colors(),
                )
            }
        },
    )
}
