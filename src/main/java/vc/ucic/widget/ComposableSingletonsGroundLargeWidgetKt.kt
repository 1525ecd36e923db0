/*
 * Glance building blocks for the large ground widget: logo and refresh icons tinted with the
 * theme's onBackground color, weighted header rows, and a placeholder layout showing a logo header
 * above a centered spinner. The RowScope and ColumnScope receivers mean each piece can only be
 * called inside a Row or a Column. ContentLayout stacks LogoRow over ProgressIndicatorColumn,
 * while the weighted rows split a Row into three equal slots. Tapping either refresh icon runs
 * RefreshAction through actionRunCallback.
 */
package vc.ucic.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size

import com.lannorio.R

/**
 * The trailing Spacer fills whatever width the Image leaves, so the logo stays at the row's start
 * regardless of the Row's own alignment.
 */
@Composable
internal fun RowScope.LogoRow() {
    Image(
        provider = ImageProvider(R.drawable.ic_ground_widget_logo),
        contentDescription = "App icon",
        colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground),
    )
    Spacer(GlanceModifier.fillMaxWidth())
}

/**
 * Three children with defaultWeight share the row width equally, so on a 300dp row each gets
 * 100dp: the logo column on the left, an empty middle third, and the refresh column aligned to its
 * right edge.
 */
@Composable
internal fun RowScope.WeightedLogoAndRefreshRow() {
    Column(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        LogoColumn()
    }
    Spacer(GlanceModifier.defaultWeight())
    Column(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = Alignment.End,
    ) {
        RefreshIconColumnCopy()
    }
}

@Composable
internal fun RowScope.LogoRowCopy() {
    Image(
        provider = ImageProvider(R.drawable.ic_ground_widget_logo),
        contentDescription = "App icon",
        colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground),
    )
    Spacer(GlanceModifier.fillMaxWidth())
}

/**
 * Same three-way split as WeightedLogoAndRefreshRow, but it pairs LogoColumnCopy with
 * RefreshIconColumn.
 */
@Composable
internal fun RowScope.WeightedLogoAndRefreshRowCopy() {
    Column(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        LogoColumnCopy()
    }
    Spacer(GlanceModifier.defaultWeight())
    Column(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = Alignment.End,
    ) {
        RefreshIconColumn()
    }
}

/**
 * A click on this icon runs the RefreshAction callback, and the onBackground tint keeps it the
 * same color as the logo.
 */
@Composable
internal fun ColumnScope.RefreshIconColumn() {
    Image(
        provider = ImageProvider(R.drawable.ic_refresh_icon),
        contentDescription = "Refresh",
        modifier = GlanceModifier.clickable(actionRunCallback<RefreshAction>()),
        colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground),
    )
}

/**
 * Takes no receiver scope, so it can be called anywhere; it only delegates to
 * GroundLargeWidgetLoadingComposable.
 */
@Composable
internal fun LoadingContent() {
    GroundLargeWidgetLoadingComposable()
}

/**
 * A fixed 40dp spinner tinted with onPrimaryContainer, not the onBackground used by the icons.
 */
@Composable
internal fun ColumnScope.ProgressIndicatorColumn() {
    CircularProgressIndicator(
        modifier = GlanceModifier.size(40.dp),
        color = GlanceTheme.colors.onPrimaryContainer,
    )
}

@Composable
internal fun ColumnScope.RefreshIconColumnCopy() {
    Image(
        provider = ImageProvider(R.drawable.ic_refresh_icon),
        contentDescription = "Refresh",
        modifier = GlanceModifier.clickable(actionRunCallback<RefreshAction>()),
        colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground),
    )
}

@Composable
internal fun ColumnScope.LogoColumn() {
    Image(
        provider = ImageProvider(R.drawable.ic_ground_widget_logo),
        contentDescription = "App icon",
        colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground),
    )
}

@Composable
internal fun ColumnScope.LogoColumnCopy() {
    Image(
        provider = ImageProvider(R.drawable.ic_ground_widget_logo),
        contentDescription = "App icon",
        colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground),
    )
}

@Composable
internal fun ColumnScope.ContentLayout() {
    // The 8dp bottom padding separates the logo header from the spinner area below it.
    Row(
        modifier = GlanceModifier.padding(bottom = 8.dp),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LogoRow()
    }
    // Filling the size and centering on both axes keeps the spinner in the middle of the space
    // this column takes.
    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProgressIndicatorColumn()
    }
}
