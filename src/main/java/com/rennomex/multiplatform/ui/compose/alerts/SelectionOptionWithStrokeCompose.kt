/*
 * Draws one tappable option row with the option's text on the left and a stroke icon on the right,
 * plus a preview that stacks an unselected and a selected row. A tap passes the option's id to the
 * callback. The isSelected flag picks both the text font and the icon drawable. No selection state
 * is held here, so the caller must pass a new SelectionOption with the flag changed to update the
 * look.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.domain.SelectionOption

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke_selected
import obdebex.ground_multiplatform.generated.resources.selection_option
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Shows two rows that differ only in isSelected, so both font and icon variants can be compared
 * side by side; the callbacks ignore the id.
 */
@Composable
fun SelectionOptionPreview() {
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SelectionOptionWithStrokeCompose(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            option = SelectionOption("id", "name", false),
            function = { selectionOptionId ->
            }
        )
        SelectionOptionWithStrokeCompose(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            option = SelectionOption("id", "name", true),
            function = { selectionOptionId ->
            }
        )
    }
}

@Composable
fun SelectionOptionWithStrokeCompose(
    modifier: Modifier,
    option: SelectionOption,
    function: (String) -> Unit
) {
    // The caller's modifier comes after clickable, so padding passed in (16dp sides, 8dp top and
    // bottom in the preview) insets the content but stays inside the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { function.invoke(option.id) }
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left after the 16dp spacer and the 24dp icon,
        // which keeps the icon at the row's end even for short text.
        Text(
            text = option.text,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontFamily = FontFamily(
                Font(
                    if (option.isSelected) Res.font.sohne_kraftig else Res.font.sohne_buch
                )
            ),
            modifier = Modifier.weight(1f)
        )
        Spacer(Modifier.size(16.dp))
        val drawableRes =
            if (option.isSelected) Res.drawable.ic_m_stroke_selected else Res.drawable.ic_m_stroke
        // The tint (default SrcIn blending) paints both drawables in the onBackground color, so
        // the selected and unselected icons differ only in shape and transparency, not in color.
        Image(
            painter = painterResource(drawableRes),
            contentDescription =  stringResource(Res.string.selection_option),
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )
    }
}
