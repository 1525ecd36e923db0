/*
 * Draws settings rows in which an icon, a title and a pill-shaped action label share a top line,
 * with a description underneath, and the whole row acts as one button that calls onClick.
 * SettingsModulesSectionV1Compose wraps any such rows and closes them with an inset divider. The
 * preview function shows a single row inside GroundKmpAppTheme. Colours and text styles come from
 * MaterialTheme.groundColors and groundTypography, so these composables must run inside that theme
 * for them to resolve.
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Renders one option row with sample text and the brush icon, wrapped in the app theme so the
 * row's colours and typography resolve.
 */
@Composable
fun SettingsModuleCardV1Preview() {
    GroundKmpAppTheme {
        SettingsOptionWithEditV1Compose(
            title = "Title",
            description = "Subtext for description lorem ipsum dolor sit amet short one line",
            label = "Edit",
            icon = UITablerIcons.brush,
            onClick = {},
        )
    }
}

/**
 * Emits the caller's content first and then a divider, so every section ends with a separator; the
 * divider is inset 14dp from each side and keeps 8dp above and below it.
 */
@Composable
fun SettingsModulesSectionV1Compose(
    content: @Composable () -> Unit,
) {
    content()
    HorizontalDivider(
        modifier =
            Modifier.padding(
                horizontal = 14.dp,
                vertical = 8.dp,
            ),
        color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
    )
}

/**
 * Lays out one option row whose full area, padding included, triggers onClick; label is only
 * displayed and has no click handler of its own.
 */
@Composable
fun SettingsOptionWithEditV1Compose(
    title: String,
    description: String,
    label: String,
    icon: DrawableResource,
    onClick: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .semantics(mergeDescendants = true) { role = Role.Button }
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 48.dp,
                ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 20dp box centres the 18dp icon, leaving 1dp of space on every side.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.size(20.dp),
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_normal_text_normal_max),
                )
            }

            Text(
                text = title,
                color = MaterialTheme.groundColors.typography_normal_text_normal_max,
                style = MaterialTheme.groundTypography.sectionTitleMd,
            )
            // The weighted spacer takes all leftover width in the row, which pushes the label pill
            // to the row's end edge.
            Spacer(Modifier.weight(1f))
            Box(
                contentAlignment = Alignment.Center,
                modifier =
                    Modifier
                        .height(28.dp)
                        .background(
                            MaterialTheme.groundColors.buttons_secondary_secondary_default,
                            RoundedCornerShape(1000.dp),
                        ).padding(horizontal = 12.dp, vertical = 0.dp),
            ) {
                Text(
                    text = label,
                    color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                    style = MaterialTheme.groundTypography.utilitySm,
                )
            }
        }
        Text(
            text = description,
            color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
            style = MaterialTheme.groundTypography.bodySubtext,
        )
    }
}
