/*
 * Holds ready-made composable lambdas as top-level values, so screens can pass the same slot
 * content, such as icons, a title, a spacer or a label, to layout parameters instead of writing a
 * new lambda at each call site. Each lambda reads MaterialTheme colors and generated resources
 * only when it is invoked, so it must run inside a composition, where it picks up the theme in
 * effect. The receiver types decide where each one fits: RowScope values go to row-shaped slots,
 * and LazyItemScope values go to lazy list items. The values share no state.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import obdebex.ground_multiplatform.generated.resources.ic_m_settings
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.edit_news
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Draws nothing; it suits a RowScope slot that must be filled but should stay blank.
 */
internal val emptyRowContent: @Composable() (RowScope.() -> Unit) = {  }

/**
 * The tint follows onBackground, so the icon keeps contrast when the theme's background color
 * changes.
 */
internal val settingsIcon: @Composable() (() -> Unit) = {
    Icon(painter = painterResource(Res.drawable.ic_m_settings),
        contentDescription = "Localized description",
        tint = MaterialTheme.colorScheme.onBackground)
}

/**
 * The title is held to one line with an ellipsis, so a long localized string is cut short instead
 * of wrapping.
 */
internal val newsTitleText: @Composable() (() -> Unit) = {
    Text(text = stringResource(Res.string.edit_news),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 22.sp,
        fontWeight = FontWeight(800),
        fontFamily = FontFamily(Font(Res.font.sohne)),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1)
}

// Named apart from the free trial screen's closeIcon, which holds that name in this package.
internal val closeIconContent: @Composable() (() -> Unit) = {
    Icon(painter = painterResource(Res.drawable.ic_m_close),
        contentDescription = "Localized description",
        tint = MaterialTheme.colorScheme.onBackground)
}

/**
 * Used as a lazy list item, it adds 90 dp of empty height after the items placed before it.
 */
internal val bottomSpacer: @Composable() (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.height(90.dp))
}

/**
 * Color, size, weight, font and centering are all set in one TextStyle; the RowScope receiver fits
 * row content slots.
 */
internal val followMoreTopicsText: @Composable() (RowScope.() -> Unit) = {
    Text("Follow More Topics",
        style =
            TextStyle(color = MaterialTheme.colorScheme.inverseOnSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center))
}
