/*
 * Draws a divider line for use as a lazy list item, tinted with R.color.dividerColor. It is inset
 * 16dp on each side, has 12dp above it and nothing below, so it fills a 13dp tall slot. The
 * private constructor means callers outside the class reach the extension composable through
 * Instance, e.g. with(DividerItem.Instance) { Divider() }.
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

class DividerItem private constructor() {
    @Composable
    fun LazyItemScope.Divider() {
        val color = colorResource(R.color.dividerColor)
        HorizontalDivider(
            modifier =
            Modifier
                .padding(start = DefaultMargin, top = DefaultVertMargin, end = DefaultMargin)
                .height(DividerHeight),
            color = color
        )
    }

    companion object {
        val Instance = DividerItem()
        private val DefaultMargin = 16.dp
        private val DefaultVertMargin = 12.dp
        private val DividerHeight = 1.dp
    }
}
