/*
 * Builds the subscription options section: a title, a description paragraph, a 24 dp gap, and an
 * upgrade-plan button, stacked top to bottom and aligned to the start edge. All three strings come
 * from generated resources through stringResource, so they follow the current locale. The section
 * holds no state. The only interaction is the button, which forwards its click to the caller's
 * onClick.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_account_subscription_options
import obdebex.ground_multiplatform.generated.resources.settings_account_subscription_options_description
import obdebex.ground_multiplatform.generated.resources.upgrade_plan

import org.jetbrains.compose.resources.stringResource

/**
 * onClick is handed to the button unchanged. Every recomposition rebuilds the section only from
 * resources and the theme.
 */
@Composable
fun SubscriptionOptionsV2Compose(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // heightIn comes before padding in the chain, so the 48 dp minimum covers the whole row
        // including padding. With 14 dp above and below, at least 48 - 2 × 14 = 20 dp remains for
        // the title.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier =
                Modifier.fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .padding(vertical = 14.dp),
        ) {
            // FontSynthesis.None stops the platform from faking bold or italic when the loaded
            // font lacks that weight or style.
            SettingsAccountSectionTitleV2Compose(
                title = stringResource(Res.string.settings_account_subscription_options),
                textStyle =
                    getGroundTypography(MaterialTheme).sectionTitleMd.copy(
                        fontSynthesis = FontSynthesis.None,
                    ),
            )
        }
        // The description uses the same 48 dp minimum and 14 dp vertical padding as the title row,
        // so both rows keep the same height rhythm.
        Text(
            text = stringResource(Res.string.settings_account_subscription_options_description),
            color = getGroundColors(MaterialTheme).typography_normal_text_normal_medium,
            style = getGroundTypography(MaterialTheme).bodyNormal.withoutFontPadding(),
            modifier =
                Modifier.fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .padding(vertical = 14.dp),
        )
        // This 24 dp gap separates the description from the button.
        Spacer(
            modifier = Modifier.height(24.dp),
        )
        // The label style starts from sectionTitleSm, keeping its other attributes, but takes font
        // size and line height from labelMd. PaddingValues(horizontal = 24.dp) sets the vertical
        // content padding to zero.
        SettingsAccountButtonV2Compose(
            text = stringResource(Res.string.upgrade_plan),
            onClick = onClick,
            style = AccountButtonStyle.SecondaryFilled,
            textStyle =
                getGroundTypography(MaterialTheme).sectionTitleSm.copy(
                    fontSize = getGroundTypography(MaterialTheme).labelMd.fontSize,
                    lineHeight = getGroundTypography(MaterialTheme).labelMd.lineHeight,
                    fontSynthesis = FontSynthesis.None,
                ),
            contentPadding = PaddingValues(horizontal = 24.dp),
        )
    }
}
