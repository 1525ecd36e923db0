/*
 * Builds subscription prompts: a fixed-height yellow bar with a title and a button, and a
 * clickable gold banner that pairs caller-supplied content with a pill-shaped action label. By
 * default the banner uses a weighted Row, where the content shrinks to leave room for the action.
 * When stacked is true it uses a custom Layout driven by BannerMeasurePolicy, which moves the
 * action below the content once the content's natural width no longer fits. The V1 variant fills
 * the banner's content slot with up to two lines of body text.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.md_theme_ground_brand
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font

/**
 * The title gets all the width left after the button, and the row is fixed at 50dp; only the
 * button, not the row, responds to taps.
 */
@Composable
fun SubscribeButton(
    title: String,
    buttonLabel: String,
    onClick: () -> Unit,
) {

    Row(
        modifier = Modifier.fillMaxWidth().height(50.dp).background(color = md_theme_ground_brand_yellow),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val typeForStyle =
            TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Start)

        Text(
            modifier = Modifier.weight(1f).padding(start = 10.dp, end = 10.dp),
            color = md_theme_ground_universal_black,
            text = title,
            overflow = TextOverflow.Ellipsis,
            style = typeForStyle)

        Button(
            modifier = Modifier.padding(end = 10.dp),
            colors = ButtonDefaults.buttonColors(md_theme_ground_brand),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
            onClick = { onClick() }) {
            // Line height equals the font size, so the label's line box is no taller than its text
            // size inside the button.
            Text(
                color = md_theme_ground_universal_white,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                lineHeight = 16.sp,
                text = buttonLabel,
            )
        }
    }
}

/**
 * Shows the button with sample strings inside the app theme; the click handler does nothing.
 */
@Composable
fun SubscribeButtonPreview() {
    GroundKmpAppTheme {
        SubscribeButton(title = "Subscribe for full access", buttonLabel = "Subscribe") {}
    }
}

/**
 * The whole banner, padding included, is the click target because clickable comes before padding
 * in the modifier chain; style only affects the action label.
 */
@Composable
fun SubscriptionBannerLayout(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.groundTypography.utilitySm,
    hasBorder: Boolean = true,
    stacked: Boolean = false,
    content: @Composable () -> Unit,
) {
    val borderModifier = if (hasBorder) {
        Modifier.border(
            width = 1.dp,
            color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
        )
    } else {
        Modifier
    }

    val bannerModifier = modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
        .background(MaterialTheme.groundColors.brand_colors_gn_gold)
        .then(borderModifier)
        .clickable(role = Role.Button, onClick = onClick)
        .padding(horizontal = 16.dp, vertical = 10.dp)

    if (stacked) {
        // Child order matters here: the policy reads the Box as measurable 0 and the action as
        // measurable 1, so swapping them would measure the label as the content.
        Layout(
            modifier = bannerModifier,
            content = {
                Box(contentAlignment = Alignment.TopStart) {
                    content()
                }
                SubscriptionBannerAction(text = text, style = style)
            },
            measurePolicy = remember { BannerMeasurePolicy },
        )
    } else {
        // Without stacking, the content Box takes the weighted remainder after the action and the
        // 16dp gap, so long content is squeezed rather than pushing the action onto another line.
        Row(
            modifier = bannerModifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
            SubscriptionBannerAction(text = text, style = style)
        }
    }
}

@Composable
fun SubscriptionBannerV1(
    bodyText: String,
    actionText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Uses the default side-by-side row with a border; the body text stays within two lines and
    // ellipsizes past that.
    SubscriptionBannerLayout(
        modifier = modifier,
        text = actionText,
        onClick = onClick,
    ) {
        Text(
            text = bodyText,
            color = MaterialTheme.groundColors.typography_overlay_invert_text_overlay_invert_max,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.groundTypography.utilitySm,
        )
    }
}

/**
 * Draws the action as a pill: the 1000dp corner radius exceeds half the height at the sizes used
 * here, so the ends are fully round. It keeps at least 103 by 28dp, and the label stays on one
 * line with an ellipsis.
 */
@Composable
private fun SubscriptionBannerAction(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .heightIn(min = 28.dp)
            .widthIn(min = 103.dp)
            .clip(RoundedCornerShape(1000.dp))
            .background(
                color = MaterialTheme.groundColors.typography_overlay_invert_text_overlay_invert_max,
            )
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = MaterialTheme.groundColors.typography_overlay_text_overlay_max,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = style,
        )
    }
}
