/*
 * Glance pieces for the small ground widget, following the same placeholder pattern as the large
 * one: a logo header row above a full-size column holding a 40dp spinner tinted
 * onPrimaryContainer. SmallContentLayout builds this from SmallLogoRowCopy and
 * SmallProgressIndicatorColumn. Its ColumnScope receiver means it must be called inside a Column.
 * SmallLoadingContent only delegates to GroundSmallWidgetLoadingComposable.
 */
package vc.ucic.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.CircularProgressIndicator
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

@Composable
internal fun ColumnScope.SmallContentLayout() {
    // The 8dp bottom padding keeps the header clear of the spinner area, and the logo is
    // vertically centered within the row.
    Row(
        modifier = GlanceModifier.padding(bottom = 8.dp),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SmallLogoRowCopy()
    }
    // Filling the size and centering on both axes keeps the spinner in the middle of this column.
    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SmallProgressIndicatorColumn()
    }
}

@Composable
internal fun ColumnScope.SmallProgressIndicatorColumn() {
    CircularProgressIndicator(
        modifier = GlanceModifier.size(40.dp),
        color = GlanceTheme.colors.onPrimaryContainer,
    )
}

@Composable
internal fun SmallLoadingContent() {
    GroundSmallWidgetLoadingComposable()
}

/**
 * The trailing Spacer takes the width left over after the Image, which pins the logo to the row's
 * start; SmallLogoRowCopy below renders the same thing.
 */
@Composable
internal fun RowScope.SmallLogoRow() {
    Image(
        provider = ImageProvider(R.drawable.ic_ground_widget_logo),
        contentDescription = "App icon",
        colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground),
    )
    Spacer(GlanceModifier.fillMaxWidth())
}

@Composable
internal fun RowScope.SmallLogoRowCopy() {
    Image(
        provider = ImageProvider(R.drawable.ic_ground_widget_logo),
        contentDescription = "App icon",
        colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground),
    )
    Spacer(GlanceModifier.fillMaxWidth())
}
