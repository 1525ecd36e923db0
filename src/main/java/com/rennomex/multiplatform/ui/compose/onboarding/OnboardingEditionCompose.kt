/*
 * Draws a single selectable edition card: a bordered, rounded row with a selection dot on the left
 * and a title above a description on the right. The caller owns the selection state. The card only
 * shows isSelected and reports a tap by passing its edition string to onSelected. The dot changes
 * only after the caller recomposes the card with a new isSelected value. Title and description use
 * the same font and weight and differ only in size.
 */
package com.rennomex.multiplatform.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke_selected
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

/**
 * Although onSelected accepts a nullable String, this card always passes its own edition, which is
 * never null. A null callback makes taps do nothing.
 */
@Composable
fun OnboardingEditionCompose(
    edition: String,
    title: String,
    description: String,
    isSelected: Boolean,
    onSelected: ((String?) -> Unit)? = null,
) {
    // The modifier order matters here. The border and background share one 12.dp shape and are
    // drawn first. The clickable comes before padding, so the whole card, including its 14.dp
    // inset, responds to taps.
    Row(
        Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(12.dp),
            )
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(12.dp),
            )
            .clickable { onSelected?.invoke(edition) }
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Selection is shown by which drawable is used.
        val dotRes = if (isSelected)
            Res.drawable.ic_m_stroke_selected
        else Res.drawable.ic_m_stroke
        // ContentScale.None draws the icon at its own size inside the 16.dp box without scaling
        // it. The tint applies to both drawables, so the two states differ in shape but not in
        // colour.
        Image(
            painter = painterResource(dotRes),
            contentDescription = "Edition selection dot",
            modifier = Modifier
                .padding(1.dp)
                .width(16.dp)
                .height(16.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The line height of 29.12.sp is 26 × 1.12, which keeps the same 1.12 ratio used for
            // the description. Weight 680 is a custom value between semibold (600) and bold (700).
            Text(
                text = title,
                style = TextStyle(
                    fontSize = 26.sp,
                    lineHeight = 29.12.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    fontWeight = FontWeight(680),
                    color = MaterialTheme.colorScheme.onBackground,
                ),
            )

            // The line height of 17.92.sp is 16 × 1.12, the same ratio as the title.
            Text(
                text = description,
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 17.92.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    fontWeight = FontWeight(680),
                    color = MaterialTheme.colorScheme.onBackground,
                ),
            )
        }
    }
}
