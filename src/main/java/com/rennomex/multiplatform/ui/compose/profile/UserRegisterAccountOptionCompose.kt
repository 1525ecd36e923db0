/*
 * Renders the email entry of a profile screen as a read-only outlined field inside a tappable row,
 * showing the text from a UserRegisterAccountOption. Unlike UserPasswordOptionCompose, nothing
 * here gates the tap, so every tap on the row calls onClick, and no trailing icon is drawn. The
 * field never edits its value, so any change has to be driven by the caller through onClick.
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
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import com.rennomex.multiplatform.ui.domain.profile.UserRegisterAccountOption
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.Font

@OptIn(ExperimentalResourceApi::class)
@Composable
fun UserRegisterAccountOptionCompose(
    userRegisterAccountOption: UserRegisterAccountOption,
    onClick: () -> Unit,
) {

    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // The 25 dp top padding, against 8 dp at the bottom, gives this row extra space above the
        // field. Because clickable comes before the padding, that space is part of the tap target
        // too.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .background(color = MaterialTheme.colorScheme.background)
                .padding(start = 16.dp, top = 25.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The field is disabled and read-only, with a no-op onValueChange, so it shows
            // userRegisterAccountOption.text as given and accepts no typing. The textStyle color
            // overrides the dimmed disabled color, which keeps the value at onBackground contrast.
            OutlinedTextField(
                value = userRegisterAccountOption.text,
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = false,
                readOnly = true,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 18.sp
                ),
                label = { Text(text = "Email") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors()
            )
        }
    }
}
