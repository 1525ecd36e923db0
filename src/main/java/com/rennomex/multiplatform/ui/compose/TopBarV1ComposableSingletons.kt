/*
 * Holds composable lambdas as values on a single object, so each preview and action slot is
 * created once and shared. The three previews render TobBarV1Compose with an enter-always scroll
 * behavior and pass one of the action lambdas. Each action lambda places an IconButton whose
 * content is one of the icon lambdas. Several lambdas refer to properties declared further down.
 * This works because those names are read only when the lambda runs during composition, after the
 * object has finished initializing.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.groundColors
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_edition
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_logo
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_settings_v1
import obdebex.ground_multiplatform.generated.resources.nav_notifications
import obdebex.ground_multiplatform.generated.resources.settings
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * A singleton for lambda expressions.
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object TopBarV1ComposableSingletons {
    // Default, empty action slot of the top bar.
    val emptyActions: @Composable RowScope.() -> Unit = {
    }

    /**
     * The Box sizes itself to the button's height. editionIcon is declared below and is read only
     * when this lambda is composed.
     */
    val editionActions: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.wrapContentHeight()) {
            // The theme is read during composition, so the container color follows whatever
            // MaterialTheme is in effect around the top bar.
            val colors = IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
            )
            IconButton(
                onClick = {},
                modifier = Modifier,
                colors = colors,
                content = editionIcon,
            )
        }
    }

    /**
     * This uses the same drawable and tint as logoEditionIcon but is a separate value, so changing
     * one leaves the other alone.
     */
    val editionIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_m_edition),
            contentDescription = "Localized description",
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }

    /**
     * It passes null for topBarTitleIcon, whereas logoTitlePreview passes the logo drawable.
     * rememberTopAppBarState keeps the scroll state across recompositions of this preview.
     */
    val titlePreview: @Composable () -> Unit = {
        TobBarV1Compose(
            title = "Title",
            topBarTitleIcon = null,
            scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()),
            actionContent = editionActions,
        )
    }

    /**
     * This has the same structure as editionActions but takes its button content from
     * logoEditionIcon.
     */
    val logoEditionActions: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.wrapContentHeight()) {
            val colors = IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
            )
            IconButton(
                onClick = {},
                modifier = Modifier,
                colors = colors,
                content = logoEditionIcon,
            )
        }
    }

    val logoEditionIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_m_edition),
            contentDescription = "Localized description",
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }

    /**
     * This is the same as titlePreview except that the ground logo is supplied as topBarTitleIcon.
     */
    val logoTitlePreview: @Composable () -> Unit = {
        TobBarV1Compose(
            title = "Title",
            topBarTitleIcon = Res.drawable.ic_m_ground_logo,
            scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()),
            actionContent = logoEditionActions,
        )
    }

    /**
     * This preview omits topBarTitleIcon. It relies on the defaults
     * of TobBarV1Compose for everything else.
     */
    val notificationsPreview: @Composable () -> Unit = {
        TobBarV1Compose(
            title = stringResource(Res.string.nav_notifications),
            scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()),
            actionContent = settingsActions,
        )
    }

    /**
     * Unlike the other action lambdas, this one has no Box wrapper and leaves the IconButton with
     * its default colors.
     */
    val settingsActions: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = settingsIcon,
        )
    }

    /**
     * The description comes from a string resource and the tint from groundColors, whereas the
     * edition icons use a fixed text and colorScheme.onBackground.
     */
    val settingsIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_m_utility_settings_v1),
            contentDescription = stringResource(Res.string.settings),
            tint = MaterialTheme.groundColors.typography_labels_label_primary_normal,
        )
    }
}
