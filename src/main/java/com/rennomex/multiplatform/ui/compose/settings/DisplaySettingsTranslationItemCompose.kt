/*
 * Draws the translation block of the display settings screen: a title and subtext, an optional
 * translation switch, a language link row, and then one switch row for each item in the list. The
 * code keeps no state of its own. Every row is drawn from the SettingsItem objects passed in, and
 * each tap, toggle or "Pro" press goes back to the caller through the callbacks. Because of this,
 * the caller must pass updated items before a change appears on screen. The title and subtext
 * helpers share an 8dp bottom gap and a compact flag.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.compose.GroundSwitch
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_profile_chevron_right
import org.jetbrains.compose.resources.painterResource

/**
 * Toggling translation goes to onTranslationToggle, while toggling a list item goes to
 * onItemToggle, and both locked paths go to onItemClick. A null translationItem hides both the
 * switch and the language row, because its value is read through a safe call.
 */
@Composable
fun DisplaySettingsTranslationItemCompose(
    translationItem: SettingsItem?,
    languageItem: SettingsItem?,
    list: List<SettingsItem>,
    onTranslationToggle: (SettingsItem, Boolean) -> Unit,
    onItemToggle: (SettingsItem, Boolean) -> Unit,
    onItemClick: (SettingsItem) -> Unit,
    onTranslationClick: () -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 16.dp)) {
        DisplaySettingsSectionTitleCompose("Translation")
        DisplaySettingsSectionSubtextCompose("Auto-translate articles to your selected language")

        if (translationItem != null) {
            DisplaySettingsSwitchRowCompose(
                item = translationItem,
                onCheckedChange = { onTranslationToggle(translationItem, it) },
                onUnlock = { onItemClick(translationItem) },
            )
        }

        // Language row is only shown while translation is switched on
        if (translationItem?.value == true && languageItem != null) {
            // The row shows "English" when the language item has no description. A tap calls
            // onTranslationClick without passing the item along.
            DisplaySettingsLinkRowCompose(
                text = languageItem.description ?: "English",
                onClick = onTranslationClick
            )
        }

        // This gap still appears when both the switch and the language row are hidden. An empty
        // list draws nothing below it.
        Spacer(Modifier.height(16.dp))

        // Each row's lambdas capture their own entry, so a callback always reports the item whose
        // row was touched.
        list.forEach { item ->
            DisplaySettingsSwitchRowCompose(
                item = item,
                onCheckedChange = { onItemToggle(item, it) },
                onUnlock = { onItemClick(item) },
            )
        }
    }
}

/**
 * Here clickable comes before padding, so the tap area covers the padded region as well as the
 * text, and the description line is part of it too.
 */
@Composable
fun DisplaySettingsLinkRowCompose(
    text: String,
    description: String? = null,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.groundColors
    val typography = MaterialTheme.groundTypography

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Giving the text weight 1f lets it take the leftover width. The chevron stays at the
            // right edge, and long text wraps instead of pushing the icon off.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = colors.typography_normal_text_normal_max,
                style = typography.sectionTitleSm
            )
            // The chevron is decorative, so it has a null contentDescription and is tinted with
            // the low-emphasis text color.
            Image(
                painter = painterResource(Res.drawable.ic_m_profile_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(color = colors.typography_normal_text_normal_low)
            )
        }

        // The translation section never passes a description, so there this line is always left
        // out.
        if (description != null) {
            Text(
                text = description,
                color = colors.typography_normal_text_normal_medium,
                style = typography.bodySubtext
            )
        }
    }
}

/**
 * onUnlock is optional; when it is null, the "Pro" button still shows but a tap does nothing
 * because of the safe call.
 */
@Composable
fun DisplaySettingsSwitchRowCompose(
    item: SettingsItem,
    onCheckedChange: (Boolean) -> Unit,
    onUnlock: (() -> Unit)? = null,
) {
    val colors = MaterialTheme.groundColors
    val typography = MaterialTheme.groundTypography
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column fills the width left over by the switch or button, which keeps that
        // control at the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.text,
                color = colors.typography_normal_text_normal_max,
                style = typography.sectionTitleSm
            )
            item.description?.let {
                Text(
                    text = it,
                    color = colors.typography_normal_text_normal_medium,
                    style = typography.bodySubtext
                )
            }
        }
        // Locked items show an unlock button instead of the switch
        if (item.unlocked) {
            // Only true turns the switch on; a null value shows it off.
            GroundSwitch(
                checked = item.value == true,
                onCheckedChange = onCheckedChange,
            )
        } else {
            Button(onClick = { onUnlock?.invoke() }) {
                Text("Pro")
            }
        }
    }
}

@Composable
fun DisplaySettingsSectionSubtextCompose(text: String, compact: Boolean = false) {
    val typography = MaterialTheme.groundTypography;
    // Compact mode cuts the line height to 15sp, and the same flag is passed on to
    // withoutFontPadding. The non-compact style is used unchanged.
    val typeStyle = if (compact) {
        typography.bodySubtext.copy(lineHeight = 15.sp)
    } else {
        typography.bodySubtext
    }
    Text(
        text,
        modifier = Modifier.padding(bottom = 8.dp),
        color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
        style = typeStyle.withoutFontPadding(compact)
    )
}

/**
 * Unlike the subtext, the compact flag here changes only the withoutFontPadding call and not the
 * line height of sectionTitleMd.
 */
@Composable
fun DisplaySettingsSectionTitleCompose(text: String, compact: Boolean = false) {
    val typography = MaterialTheme.groundTypography;
    Text(
        text,
        modifier = Modifier.padding(bottom = 8.dp),
        color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        style = typography.sectionTitleMd.withoutFontPadding(compact)
    )
}
