/*
 * Builds a Material centre-aligned top app bar from a title, a back handler and caller-supplied
 * actions, and gives every colour slot either the theme background or onBackground. The caller
 * owns the scroll behaviour, which the bar uses to follow scrolling content. The scrolled
 * container colour is the same as the resting one, so scrolling never changes the bar's colour.
 * The title takes a single line and ends in an ellipsis when it is too long.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

/**
 * The legacy centred top bar: the title in the middle, a back button that calls onNavigationClick
 * and the caller's actions at the end, in the legacy colour scheme (background container,
 * onBackground content) of the other legacy bars.
 */
@Composable
fun TopBarCenterAlignedLegacyCompose(
    title: String,
    topAppBarScrollBehavior: TopAppBarScrollBehavior,
    onNavigationClick: () -> Unit,
    actions: @Composable (RowScope.() -> Unit) = {},
) {
    // The title's TextStyle sets its own colour, so it matches the titleContentColor given below.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    fontWeight = FontWeight.W600,
                    color = MaterialTheme.colorScheme.onBackground,
                ),
            )
        },
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                // The tint repeats navigationIconContentColor, and the content description is a
                // fixed English string rather than a string resource.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_back_icon),
                    contentDescription = "Back",
                    tint = MaterialTheme.colorScheme.onBackground,
                )
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            scrolledContainerColor = MaterialTheme.colorScheme.background,
            titleContentColor = MaterialTheme.colorScheme.onBackground,
            navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
            actionIconContentColor = MaterialTheme.colorScheme.onBackground,
        ),
        scrollBehavior = topAppBarScrollBehavior,
    )
}
