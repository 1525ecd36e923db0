/*
 * Holds reusable composable lambdas for an alert settings screen: spacer and divider items for
 * lazy lists, a two-line header, and preview content. Each lambda is a top-level val, so it is
 * created once and the same instance is reused wherever it is passed. The preview lambda sends
 * fixed sample options, a daily update option, interests and empty callbacks to
 * SettingsListCompose, and surfacePreviewLambda wraps that preview in a themed Surface.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.extensions.createInterest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.alert_frequency_message
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.whant_to_be_first
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * The divider is transparent but still takes space: 12dp top padding plus 1dp height gives a 13dp
 * gap with no visible line, so it acts as a spacer between lazy items.
 */
internal val transparentSectionDividerLambda: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).height(1.dp),
        color = Color.Transparent
    )
}

/**
 * Same 16dp side insets and 13dp footprint as the transparent spacer, but drawn in outlineVariant
 * so the line shows.
 */
internal val outlineInsetDividerLambda: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).height(1.dp),
        color = MaterialTheme.colorScheme.outlineVariant
    )
}

/**
 * Has no LazyItemScope receiver, so it can be called from any composable context, not only a lazy
 * list item.
 */
internal val alertSettingsHeaderLambda: @Composable () -> Unit = {
    Column {
        // The title has zero bottom padding, so the subtitle's 8dp top padding alone sets the gap
        // between the two texts.
        Text(
            text = stringResource(Res.string.whant_to_be_first),
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp),
            style = TextStyle(
                fontSize = 26.sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
                color = MaterialTheme.colorScheme.onBackground
            )
        )
        // The 12dp bottom padding separates the header from whatever follows it.
        Text(
            text = stringResource(Res.string.alert_frequency_message),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                color = MaterialTheme.colorScheme.onBackground
            )
        )
    }
}

/**
 * The vertical footprint is 20 + 1 + 12 = 33dp, which is larger than the other dividers because of
 * the 20dp top padding.
 */
internal val outlineDividerLambda: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 12.dp).height(1.dp),
        color = MaterialTheme.colorScheme.outlineVariant
    )
}

/**
 * The vertical footprint is 12 + 1 + 12 = 25dp.
 */
internal val outlineWideDividerLambda: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp).height(1.dp),
        color = MaterialTheme.colorScheme.outlineVariant
    )
}

/**
 * The modifier and color match outlineWideDividerLambda exactly, so both render the same.
 */
internal val outlinePaddedDividerLambda: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp).height(1.dp),
        color = MaterialTheme.colorScheme.outlineVariant
    )
}

/**
 * The padding and transparent color match transparentSectionDividerLambda, so both make the same
 * 13dp invisible gap.
 */
internal val transparentListDividerLambda: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).height(1.dp),
        color = Color.Transparent
    )
}

// Preview content with sample alert settings
internal val settingsListPreviewLambda: @Composable () -> Unit = {
    SettingsListCompose(
        false,
        0,
        listOf(
            SelectionOption("id", "All notifications", false),
            SelectionOption("id", "Only updates", false),
            SelectionOption("id", "Disabled", false)
        ),
        DailyUpdateOption(true, 8, "8:00 PM"),
        listOf<Interest>(
            createInterest(1),
            createInterest(2).copy(follow = true)
        ),
        SelectionOption("id", "Notification Sound", false),
        SelectionOption("id", "Get Notifications", true),
        {},
        {},
        {},
        null
    )
}

/**
 * Passes settingsListPreviewLambda directly as the Surface content, so the sample list draws on
 * the theme's background color.
 */
internal val surfacePreviewLambda: @Composable () -> Unit = {
    Surface(
        color = MaterialTheme.colorScheme.background,
        content = settingsListPreviewLambda
    )
}
