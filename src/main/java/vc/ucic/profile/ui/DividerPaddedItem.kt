/*
 * Draws a divider line for a lazy list item, tinted with R.color.dividerColor and inset 16dp on
 * both sides. Unlike DividerItem it adds 12dp below as well as above. Callers reach it through the
 * companion's Instance, because the constructor is private.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import vc.ucic.profile.R

class DividerPaddedItem private constructor() {
    @Composable
    fun LazyItemScope.DividerPadded() {
        val color = colorResource(R.color.dividerColor)
        // Padding is applied before height, so the 1dp height holds the line itself and the
        // margins sit outside it: 12 + 1 + 12 gives a 25dp tall slot.
        HorizontalDivider(
            modifier =
            Modifier
                .padding(start = DefaultMargin, top = DefaultVertMargin, end = DefaultMargin, bottom = DefaultVertMargin)
                .height(DividerHeight),
            color = color
        )
    }

    companion object {
        val Instance = DividerPaddedItem()
        private val DefaultMargin = 16.dp
        private val DefaultVertMargin = 12.dp
        private val DividerHeight = 1.dp
    }
}
