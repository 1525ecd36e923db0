/*
 * Shows one institution as a line of prompt text with the institution's name in it, followed by a
 * full-width rounded button that hands the same item back to the caller when tapped. The
 * composable holds no state, and everything it shows comes from the item it is given. The button's
 * label comes from one of two string resources, chosen by whether the item has any instructions.
 */
package com.rennomex.multiplatform.ui.compose.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.onboarding.InstitutionSearchItem
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_light_background
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.institution_instructions
import obdebex.ground_multiplatform.generated.resources.instructions
import obdebex.ground_multiplatform.generated.resources.log_in
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * The onSelected callback is optional, and when it is null the button still draws and responds to
 * touch but does nothing.
 */
@Composable
fun InstitutionLoginCompose(
    item: InstitutionSearchItem,
    onSelected: ((InstitutionSearchItem) -> Unit)? = null,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The item's name is passed as the format argument of the institution_instructions string,
        // so that resource is expected to contain one placeholder.
        Text(
            text = stringResource(Res.string.institution_instructions, item.name),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontFamily = FontFamily(
                Font(
                    Res.font.sohne_kraftig
                )
            )
        )

        // A 40.dp corner radius is larger than half the button's height, which turns the ends into
        // full semicircles.
        val buttonShape = RoundedCornerShape(CornerSize(40.dp))
        // Only the container colour is overridden, and the button's other colours keep their
        // Material defaults.
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = md_theme_light_background,
        )
        // The padding is uneven, with 8.dp at the start and bottom and 6.dp at the top and end.
        val padding = PaddingValues(
            start = 8.dp,
            top = 6.dp,
            bottom = 8.dp,
            end = 6.dp,
        )

        // The safe call means a null onSelected makes a tap a no-op instead of a crash.
        Button(
            onClick = { onSelected?.invoke(item) },
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            shape = buttonShape,
            colors = buttonColors,
            contentPadding = padding,
        ) {
            // If instructions is null or an empty string, the log_in label is used, and any other
            // value gets the instructions label. For example, instructions = " " (one space)
            // selects instructions. The text colour is a fixed black rather than a theme colour,
            // to match the fixed container colour.
            Text(
                text = stringResource(
                    if (item.instructions.isNullOrEmpty().not()) Res.string.instructions
                    else Res.string.log_in
                ),
                color = md_theme_ground_universal_black,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            )
        }
    }
}
