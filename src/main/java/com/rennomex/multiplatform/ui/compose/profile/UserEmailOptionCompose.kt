/*
 * Shows a user's email as a disabled, read-only outlined text field inside a clickable row. A tap
 * on that row becomes an edit request only when the option allows editing. UserEmailOptionCompose
 * sends the row's click through onEditClick, which checks canEdit before calling the caller's
 * callback. TrailingIcon makes the same canEdit check to decide whether the pencil icon appears,
 * so the icon and the click behaviour follow the same flag on the same option.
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

import com.rennomex.multiplatform.ui.domain.profile.UserEmailOption

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_pencil_simpleline
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

/**
 * Reads everything from the passed option on each recomposition. The onClick callback is never
 * called directly here, only through onEditClick.
 */
@Composable
fun UserEmailOptionCompose(option: UserEmailOption, onClick: () -> Unit) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // The clickable modifier is first in the chain, so the background and padding added after
        // it lie inside the tap area. The whole padded row reacts to a tap, not just the field.
        Row(
            modifier = Modifier
                .clickable(enabled = true, onClick = { onEditClick(option, onClick) })
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 16.dp, top = 25.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Because enabled is false and readOnly is true, the keyboard options and
            // onValueChange have no effect while this field is shown.
            OutlinedTextField(
                value = option.email,
                onValueChange = { onEmailChange(it) },
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = true,
                textStyle =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 18.sp,
                    ),
                label = { Text("Email") },
                singleLine = false,
                colors = OutlinedTextFieldDefaults.colors(),
                shape = RoundedCornerShape(12.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                trailingIcon = { TrailingIcon(option) },
            )
        }
    }
}

fun onEditClick(
    option: UserEmailOption,
    onClick: () -> Unit,
) {
    // When canEdit is false the tap is dropped. The row is still clickable, so it shows press
    // feedback but nothing else happens.
    if (option.canEdit) onClick()
}

@Composable
fun TrailingIcon(option: UserEmailOption) {
    // Emits nothing when editing is not allowed, which leaves the trailing slot empty.
    if (option.canEdit) {
        // Tinted with onBackground so the icon matches the email text colour.
        Image(
            painter = painterResource(Res.drawable.ic_m_pencil_simpleline),
            contentDescription = "Edit pencil",
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
        )
    }
}

// The field is read-only, so typed values are ignored.
private fun onEmailChange(value: String) {
}
