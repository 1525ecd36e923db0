/*
 * Draws a divider for a lazy list item, tinted with R.color.transparentColor instead of the
 * divider color. It keeps the same geometry as DividerItem: 16dp side insets, 12dp above and no
 * bottom padding, making a 13dp slot. Callers reach it only through Instance.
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

class TransparentDividerItem private constructor() {
    @Composable
    fun LazyItemScope.TransparentDivider() {
        val color = colorResource(R.color.transparentColor)
        // Padding comes before height, so the 12dp top space sits outside the 1dp line and the
        // item measures 12 + 1 = 13dp tall.
        HorizontalDivider(
            modifier =
            Modifier
                .padding(start = DefaultMargin, top = DefaultVertMargin, end = DefaultMargin)
                .height(DividerHeight),
            color = color
        )
    }

    companion object {
        val Instance = TransparentDividerItem()
        private val DefaultMargin = 16.dp
        private val DefaultVertMargin = 12.dp
        private val DividerHeight = 1.dp
    }
}
