/*
 * Draws one account action as a full-width, 48 dp tall Material 3 button whose look is chosen by
 * the option's isPrimary flag. A primary option gets a filled container, no border and an inverted
 * label colour. Any other option sits on the theme background with a thin translucent outline and
 * the normal label colour. The label is the option's text on one line. A preview composable stacks
 * two such buttons, one primary and one built without the third argument, inside a padded column.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.UserAccountActionOption

@Composable
fun UserAccountActionOptionCompose(
    option: UserAccountActionOption,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Only the container colour is overridden here; the Text below sets its own colour, so the
    // button's default content colour never reaches the label.
    val containerColor = if (option.isPrimary) {
        MaterialTheme.getGroundColors().fills_normal_fill_normal_max
    } else {
        MaterialTheme.colorScheme.background
    }

    Button(
        onClick = onClick,
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            disabledElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp
        ),
        border = if (!option.isPrimary) {
            // The non-primary container is the same colour as the screen background, so this 1 dp
            // outline is what marks the button's edge.
            BorderStroke(
                width = 1.dp,
                MaterialTheme.getGroundColors().strokes_tranlucent_stroke_translucent_min
            )
        } else {
            // A null border removes the outline for the filled primary variant.
            null
        },
        contentPadding = PaddingValues(
            horizontal = 10.dp,
            vertical = 0.dp
        )
    ) {
        // The label colour switches together with the container: inverted on the primary fill,
        // normal on the background fill.
        val labelColor = if (option.isPrimary) {
            MaterialTheme.getGroundColors().typography_labels_label_primary_invert
        } else {
            MaterialTheme.getGroundColors().typography_labels_label_primary_normal
        }
        // With maxLines = 1, long text is cut off rather than wrapping past the fixed 48 dp
        // height.
        Text(
            text = option.text,
            style = MaterialTheme.getGroundTypography().utilityMd,
            color = labelColor,
            maxLines = 1
        )
    }
}

@Composable
fun UserAccountActionOptionPreviewContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(vertical = 8.dp)
    ) {
        // Here remember keeps one no-op lambda across recompositions, so each recomposition passes
        // the same onClick instance.
        UserAccountActionOptionCompose(
            option = UserAccountActionOption(MenuType.SUBSCRIPTION, "Subscribe", true),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            onClick = remember { {} }
        )
        // This call passes no third argument, so that property comes from the
        // UserAccountActionOption constructor's default.
        UserAccountActionOptionCompose(
            option = UserAccountActionOption(MenuType.REDEEM_CODE, "Redeem Offer Code"),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            onClick = remember { {} }
        )
    }
}
