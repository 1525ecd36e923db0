package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * A settings group of the V1 screens: a header with the optional section icon and title, then one
 * row per item. The display toggles are drawn as switches, VERSION as the version line, every
 * other type as a navigable row. A tap on an unlocked row goes to onItemClick, a tap on a locked
 * row or switch to onGroupedSectionItemClick; a switch that is toggled goes to onCheckedChange.
 */
@Composable
fun SettingsGroupOptionV1Compose(
    title: String?,
    items: List<SettingsItem>,
    sectionIcon: DrawableResource? = null,
    onItemClick: (SettingsItem) -> Unit = {},
    onCheckedChange: (SettingsItem, Boolean) -> Unit = { _, _ -> },
    onGroupedSectionItemClick: (SettingsItem) -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        if (title != null || sectionIcon != null) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                sectionIcon?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_titles_titles_normal),
                    )
                }
                title?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.groundColors.typography_titles_titles_normal,
                        style = MaterialTheme.groundTypography.sectionTitleMd,
                    )
                }
            }
        }
        items.forEach { item ->
            when (item.menuType) {
                MenuType.COMPACT_CARDS,
                MenuType.HIDE_PAYWALLS,
                MenuType.HIDE_READ_STORIES,
                MenuType.AUTO_TRANSLATE ->
                    SettingsOptionWithSwitchV1Compose(
                        item = item,
                        onClick = { onGroupedSectionItemClick(item) },
                        onCheckedChange = { checked -> onCheckedChange(item, checked) },
                    )
                MenuType.VERSION -> SettingsVersionV1Compose(item = item)
                else ->
                    SettingsOptionV1Compose(
                        item = item,
                        onUnlockedClick = { onItemClick(item) },
                        onLockedClick = { onGroupedSectionItemClick(item) },
                    )
            }
        }
    }
}
