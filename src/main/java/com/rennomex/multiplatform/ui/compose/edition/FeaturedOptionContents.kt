/*
 * Supplies the pieces that go inside controls: two check icons and four RowScope text labels (get
 * started, edit, customize, set location). Every label uses 18sp, weight 680, sohne_kraftig and
 * centred alignment. The labels differ only in their string and theme colour role. The labels must
 * be placed in a Row, while the icons can be used in any composable scope.
 */
package com.rennomex.multiplatform.ui.compose.edition

import obdebex.ground_multiplatform.generated.resources.edit
import obdebex.ground_multiplatform.generated.resources.get_started
import obdebex.ground_multiplatform.generated.resources.ic_m_check
import obdebex.ground_multiplatform.generated.resources.settings_customize
import obdebex.ground_multiplatform.generated.resources.settings_set_location
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun checkIconContent() {
    // The icon is sized to SwitchDefaults.IconSize, the size Material3 uses for icons inside a
    // switch thumb. A null contentDescription makes accessibility services treat it as decorative.
    Icon(
        painter = painterResource(Res.drawable.ic_m_check),
        contentDescription = null,
        modifier = Modifier.size(SwitchDefaults.IconSize),
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

@Composable
fun RowScope.getStartedContent() {
    // inverseOnSurface is the only colour among these labels meant for text on an inverse surface.
    // On the normal background it may have little contrast.
    Text(
        text = stringResource(Res.string.get_started),
        style = TextStyle(
            color = MaterialTheme.colorScheme.inverseOnSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
        )
    )
}

@Composable
fun RowScope.editContent() {
    // Apart from its string, this label is styled exactly like manageContent and customizeContent.
    Text(
        text = stringResource(Res.string.edit),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
        )
    )
}

@Composable
fun checkIconAltContent() {
    // This has the same body as checkIconContent apart from a trailing comma. Editing one does not
    // change the other, so keep them in step if both should match.
    Icon(
        painter = painterResource(Res.drawable.ic_m_check),
        contentDescription = null,
        modifier = Modifier.size(SwitchDefaults.IconSize),
        tint = MaterialTheme.colorScheme.onBackground
    )
}

@Composable
fun RowScope.customizeContent() {
    Text(
        text = stringResource(Res.string.settings_customize),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
        )
    )
}

@Composable
fun RowScope.setLocationContent() {
    // The text is coloured with the theme's background role. It is readable only when drawn on a
    // container whose fill differs clearly from the background colour.
    Text(
        text = stringResource(Res.string.settings_set_location),
        style = TextStyle(
            color = MaterialTheme.colorScheme.background,
            fontSize = 18.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
        )
    )
}
