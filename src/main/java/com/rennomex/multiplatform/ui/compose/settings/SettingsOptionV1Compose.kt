/*
 * Renders one settings row whose text color, trailing icon and click callback all depend on
 * item.unlocked. An unlocked row shows full-contrast text and a 16dp arrow, and calls
 * onUnlockedClick. A locked row shows low-contrast text and a 20dp lock, and calls onLockedClick.
 * The row stays clickable in both states, so the caller decides what tapping a locked option does.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_arrrow_right
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import org.jetbrains.compose.resources.painterResource

/** Setting option v1 compose function */
@Composable
fun SettingsOptionV1Compose(
    item: SettingsItem,
    onUnlockedClick: () -> Unit,
    onLockedClick: () -> Unit,
) {
    // clickable comes before padding, so the touch target includes the 16dp and 14dp padding
    // around the content.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clickable { if (item.unlocked) onUnlockedClick() else onLockedClick() }
                .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the text column all the width the icon does not use. This pins the icon
        // to the end of the row and makes long text wrap instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title uses the same two colors as the icon tint below, so text and icon always
            // match for a given lock state.
            Text(
                text = item.text,
                color =
                    if (item.unlocked) {
                        MaterialTheme.groundColors.typography_normal_text_normal_max
                    } else {
                        MaterialTheme.groundColors.typography_normal_text_normal_low
                    },
                style = MaterialTheme.groundTypography.sectionTitleSm,
            )
            // When description is null, neither the subtext nor its 4dp top gap is drawn, so the
            // row only fits the title.
            item.description?.let { description ->
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
                    style = MaterialTheme.groundTypography.bodySubtext,
                )
            }
        }
        // contentDescription is null, so accessibility services skip the icon. The lock or arrow
        // is shown only visually, next to the title.
        Image(
            painter =
                painterResource(
                    if (item.unlocked) Res.drawable.ic_m_arrrow_right
                    else Res.drawable.ic_m_lock,
                ),
            contentDescription = null,
            modifier = Modifier.size(if (item.unlocked) 16.dp else 20.dp),
            colorFilter =
                ColorFilter.tint(
                    if (item.unlocked) MaterialTheme.groundColors.typography_normal_text_normal_max
                    else MaterialTheme.groundColors.typography_normal_text_normal_low,
                ),
        )
    }
}
