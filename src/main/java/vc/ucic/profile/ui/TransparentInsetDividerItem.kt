/*
 * Draws a divider for a lazy list item, tinted with R.color.transparentColor. It uses the same
 * 16dp side insets, 12dp top padding and absent bottom padding as TransparentDividerItem. Callers
 * reach the composable through the companion's Instance, because the constructor is private.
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

class TransparentInsetDividerItem private constructor() {
    @Composable
    fun LazyItemScope.TransparentInsetDivider() {
        val color = colorResource(R.color.transparentColor)
        // With padding before height, the line keeps 1dp of height and the slot totals 12 + 1 =
        // 13dp, with its sides inset 16dp each.
        HorizontalDivider(
            modifier =
            Modifier
                .padding(start = DefaultMargin, top = DefaultVertMargin, end = DefaultMargin)
                .height(DividerHeight),
            color = color
        )
    }

    companion object {
        val Instance = TransparentInsetDividerItem()
        private val DefaultMargin = 16.dp
        private val DefaultVertMargin = 12.dp
        private val DividerHeight = 1.dp
    }
}
