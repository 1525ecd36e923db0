/*
 * Draws one settings row with a label, an optional description and a trailing control. The control
 * depends on whether the item is unlocked. An unlocked item shows a switch that reports changes
 * through onCheckedChange. A locked item shows a premium badge with a lock icon, and tapping the
 * row calls onClick. Options dim the locked label, enlarge the label style and strip font padding
 * from every text.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.GroundSwitch
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_locked_v1
import obdebex.ground_multiplatform.generated.resources.premium_subscription
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Reads the unlocked flag, text, description and value from the item. The flags only change how
 * the row looks or which callback can fire. dimWhenLocked has no effect while the item is
 * unlocked.
 */
@Composable
fun SettingsOptionWithSwitchV1Compose(
    item: SettingsItem,
    onClick: () -> Unit,

    onCheckedChange: (Boolean) -> Unit,
    dimWhenLocked: Boolean = true,
    largeLabel: Boolean = false,

    isFontPaddingRemoved: Boolean = false,
) {
    // The row is clickable only while locked. When unlocked, taps go to the switch and onClick is
    // never called from this row.
    val isLocked = !item.unlocked
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clickable(enabled = isLocked, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column all the width the spacer and trailing control leave.
        // Long labels wrap instead of pushing the switch or badge off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The label uses the low-emphasis colour only when the item is locked and
            // dimWhenLocked is true. With dimWhenLocked false, a locked label keeps full emphasis.
            Text(
                item.text,
                style = (if (largeLabel) MaterialTheme.groundTypography.labelLg else MaterialTheme.groundTypography.sectionTitleSm)
                        .withoutFontPadding(isFontPaddingRemoved),
                color =
                    if (isLocked && dimWhenLocked) {
                        MaterialTheme.groundColors.typography_normal_text_normal_low
                    } else {
                        MaterialTheme.groundColors.typography_normal_text_normal_max
                    },
            )
            // A null description adds no second line. When present, the column's 4dp spacing plus
            // this text's 4dp top padding put 8dp between the label and the description.
            item.description?.let {
                Text(
                    it,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.groundTypography.bodySubtext
                        .withoutFontPadding(isFontPaddingRemoved),
                    color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
                )
            }
        }

        // Keeps a fixed 12dp gap between the weighted text column and the trailing control.
        Spacer(Modifier.size(12.dp))

        if (item.unlocked) {
            // Switch is unlocked
            Box(
                modifier = Modifier.align(Alignment.Top),
                contentAlignment = Alignment.TopStart,
            ) {
                // Only a value equal to true shows the switch as on; any other value leaves it
                // off. The switch is top-aligned so it stays beside the label when a description
                // makes the row taller.
                GroundSwitch(
                    checked =
                        item.value == true,
                    onCheckedChange = onCheckedChange,
                )
            }
        } else {
            // Switch is locked
            Box(
                modifier =
                    Modifier.align(Alignment.Top)
                        .height(28.dp)
                        .background(
                            color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
                            shape = RoundedCornerShape(1000.dp),
                        )
                        .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The enclosing box is 28dp tall with a 1000dp corner radius. Because the radius
                // exceeds half the height, the badge is drawn as a pill.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(Res.string.premium_subscription),
                        style = MaterialTheme.groundTypography.utilitySm
                            .withoutFontPadding(isFontPaddingRemoved),
                        color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                    )
                    // Tinting the lock icon with the badge text colour keeps both parts of the
                    // badge matching. The null content description leaves the adjacent text as the
                    // only accessible label.
                    Image(
                        modifier = Modifier.size(12.dp),
                        painter = painterResource(Res.drawable.ic_m_utility_locked_v1),
                        contentDescription = null,
                        colorFilter =
                            ColorFilter.tint(
                                MaterialTheme.groundColors.typography_labels_label_primary_normal
                            ),
                    )
                }
            }
        }
    }
}
