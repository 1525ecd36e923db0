/*
 * Keeps composable lambdas as vals on nested objects, one object per top bar, so each lambda is
 * created once and shared by every caller. Each val only calls a private composable function. The
 * preview lambdas create a remembered top app bar state, derive an enter-always scroll behavior
 * from it, and pass that behavior with a fixed title to the bar composable.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

object ComposableSingletons {

    object TopBarLegacyComposeKt {

        /**
         * Object vals are initialized once, so this empty actions lambda is the same instance on
         * every use and is not reallocated on recomposition.
         */
        val emptyActions: @Composable RowScope.() -> Unit = { actionsContent() }

        val preview: @Composable () -> Unit = { previewContent() }

        @Composable
        private fun RowScope.actionsContent() {
            // No actions
        }

        @Composable
        private fun previewContent() {

            val topAppBarState = rememberTopAppBarState()
            // The scroll behavior must wrap the remembered state so scroll offsets survive
            // recomposition; enter-always shows the bar again on any upward scroll.
            val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)

            TobBarLegacyCompose(
                title = "Title",
                scrollBehavior = scrollBehavior
            )
        }
    }

    object TopBarCenterAlignedV1ComposeKt {

        val emptyActions: @Composable RowScope.() -> Unit = { actionsContent() }

        val navigationIcon: @Composable () -> Unit = { navigationIconContent() }

        val preview: @Composable () -> Unit = { previewContent() }

        @Composable
        private fun RowScope.actionsContent() {
            // No actions
        }

        @Composable
        private fun navigationIconContent() {

            // The 20 dp size and the theme colour fix how the back icon looks.
            val iconDrawable = painterResource(Res.drawable.ic_m_utility_arrow_back)

            Icon(
                painter = iconDrawable,
                contentDescription = stringResource(Res.string.back),
                modifier = Modifier
                    .size(20.dp),
                tint = MaterialTheme.groundColors.typography_normal_text_normal_max
            )
        }

        @Composable
        private fun previewContent() {

            val topAppBarState = rememberTopAppBarState()

            val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)

            // onNavigationClick is an empty lambda, so tapping the icon in the preview does
            // nothing.
            TopBarCenterAlignedV1Compose(
                title = "Display Settings",
                scrollBehavior = scrollBehavior,
                onNavigationClick = {}
            )
        }
    }
}
