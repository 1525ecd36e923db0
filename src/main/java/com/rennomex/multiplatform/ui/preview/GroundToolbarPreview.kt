/*
 * Builds Compose previews of three GroundMediumTopAppBar layouts stacked in a column, plus a
 * second preview that shows one notifications icon inside GroundKmpAppTheme. Each bar takes its
 * slots from small private composables: empty placeholders, icon buttons on a primaryContainer
 * background, and a date-and-title column. The buttons call empty click handlers, either directly
 * or through singleClick. Every bar shares one TopAppBarColors built from the current
 * MaterialTheme, so the bars follow whatever colour scheme is in effect when the preview composes.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar
import com.rennomex.multiplatform.ui.compose.utils.singleClick
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_settings_notifications
import obdebex.ground_multiplatform.generated.resources.nav_alerts
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun previewTopAppBars() {
  // The 24 dp spacing keeps the three bars visually apart. Each bar is configured on its own and
  // shares no state with the others.
  Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
    // First layout: the navigation and title slots are empty, the back button sits in the subtitle
    // slot, and the settings button is the action.
    GroundMediumTopAppBar(
      navigationIcon = { emptyNavigationContent() },
      title = { emptyLeadingContent() },
      subtitle = { backIconButtonContent() },
      actions = { settingsActionButtonContent() },
      expandedHeight = 128.dp,
      colors = topAppBarColors(),
    )

    // Second layout: the date heading fills the navigation slot, the title and subtitle slots are
    // empty, and the notifications button is the action.
    GroundMediumTopAppBar(
      navigationIcon = { dateTitleContent() },
      title = { emptyTitleContent() },
      subtitle = { emptyActionsContent() },
      actions = { notificationsActionButtonContent() },
      expandedHeight = 128.dp,
      colors = topAppBarColors(),
    )

    // Third layout: the same arrangement as the second, but it uses the Large heading and the
    // Large settings action, and it also passes collapsedHeight = 0.dp.
    GroundMediumTopAppBar(
      navigationIcon = { dateTitleContentLarge() },
      title = { emptySubtitleContent() },
      subtitle = { emptyTrailingContent() },
      actions = { settingsActionButtonLargeContent() },
      collapsedHeight = 0.dp,
      expandedHeight = 128.dp,
      colors = topAppBarColors(),
    )
  }
}

/**
 * These empty handlers let the preview buttons be clicked while doing nothing.
 */
private fun onBackClick() {}

private fun onSettingsClick() {}

private fun onSettingsActionClick() {}

private fun onNotificationsActionClick() {}

@Composable
private fun topAppBarColors(): TopAppBarColors {
  // Both containerColor and scrolledContainerColor are set to background, so the bar keeps one
  // colour whether or not content is scrolled beneath it.
  return TopAppBarDefaults.topAppBarColors(
    containerColor = MaterialTheme.colorScheme.background,
    scrolledContainerColor = MaterialTheme.colorScheme.background,
    titleContentColor = MaterialTheme.colorScheme.onBackground,
  )
}

/**
 * Empty composables fill the required slot parameters without emitting any UI.
 */
@Composable private fun emptyNavigationContent() {}

@Composable private fun emptyLeadingContent() {}

@Composable
private fun backIconContent(): Unit {
  // The tint is onBackground, so the icon follows the theme rather than the drawable's own
  // colours.
  Icon(
    painter = painterResource(Res.drawable.ic_m_back_icon),
    contentDescription = "Back",
    tint = MaterialTheme.colorScheme.onBackground,
  )
}

@Composable
private fun backIconButtonContent() {
  // This button's onClick calls the handler directly, while the action buttons below wrap their
  // handlers in singleClick.
  IconButton(
    onClick = { onBackClick() },
    colors =
      IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer
      ),
  ) {
    backIconContent()
  }
}

@Composable
private fun RowScope.settingsActionButtonContent() {
  // The RowScope receiver lets this button be called from the actions lambda. Its content is the
  // notifications icon.
  IconButton(
    onClick = singleClick { onSettingsClick() },
    modifier = Modifier,
    colors =
      IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer
      ),
  ) {
    notificationsIconWithSpacing()
  }
}

@Composable
private fun notificationsIconWithSpacing() {
  // This function has the same body as notificationsIconContent and notificationsIconAction. Each
  // of the three is called from a different button.
  Icon(
    painter = painterResource(Res.drawable.ic_m_settings_notifications),
    contentDescription = "Notifications",
    tint = MaterialTheme.colorScheme.onBackground,
  )
}

@Composable
private fun notificationsIconContent() {
  Icon(
    painter = painterResource(Res.drawable.ic_m_settings_notifications),
    contentDescription = "Notifications",
    tint = MaterialTheme.colorScheme.onBackground,
  )
}

@Composable
private fun RowScope.notificationsActionButtonContent() {
  // This button matches the settings button except that it calls onNotificationsActionClick.
  IconButton(
    onClick = singleClick { onNotificationsActionClick() },
    modifier = Modifier,
    colors =
      IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer
      ),
  ) {
    notificationsIconAction()
  }
}

@Composable
private fun notificationsIconAction() {
  Icon(
    painter = painterResource(Res.drawable.ic_m_settings_notifications),
    contentDescription = "Notifications",
    tint = MaterialTheme.colorScheme.onBackground,
  )
}

/**
 * These are further empty placeholders used by the second and third bars.
 */
@Composable private fun emptyTitleContent() {}

@Composable private fun emptySubtitleContent() {}

@Composable private fun emptyTrailingContent() {}

@Composable private fun emptyActionsContent() {}

@Composable
fun RowScope.settingsActionButtonLargeContent() {
  IconButton(
    onClick = singleClick { onSettingsActionClick() },
    modifier = Modifier,
    colors =
      IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer
      ),
  ) {
    notificationsIconContent()
  }
}

@Composable
private fun dateTitleContent() {
  // Box contentAlignment is TopStart, but the child's own align(BottomStart) takes precedence, so
  // the text column sits at the bottom start of the full-width box.
  Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
    Column(
      modifier = Modifier.align(Alignment.BottomStart).wrapContentWidth(),
      verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
      horizontalAlignment = Alignment.Start,
    ) {
      // The wall clock is read in the system time zone on every composition, so the date text
      // changes from day to day.
      val time = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
      // Month.name is the enum constant, so on March 5 this produces "MARCH 5". The day is not
      // zero-padded, so the 9th shows as "9".
      val givenDate = time.month.name + " " + time.dayOfMonth
      Text(
        text = givenDate,
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
          ),
      )
      // The heading comes from the nav_alerts string resource, shown at 32 sp and weight 800 in
      // the sohne font.
      Text(
        text = stringResource(Res.string.nav_alerts),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 32.sp,
            fontWeight = FontWeight(800),
            fontFamily = FontFamily(Font(Res.font.sohne)),
          ),
      )
    }
  }
}

@Composable
private fun dateTitleContentLarge() {
  Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
    Column(
      modifier = Modifier.align(Alignment.BottomStart).wrapContentWidth(),
      verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
      horizontalAlignment = Alignment.Start,
    ) {
      val time = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
      val givenDate = time.month.name + " " + time.dayOfMonth
      Text(
        text = givenDate,
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
          ),
      )
      Text(
        text = stringResource(Res.string.nav_alerts),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 32.sp,
            fontWeight = FontWeight(800),
            fontFamily = FontFamily(Font(Res.font.sohne)),
          ),
      )
    }
  }
}

@Preview
@Composable
internal fun PreviewTopAppBarScreen() {
  // This preview wraps the icon in GroundKmpAppTheme, which previewTopAppBars does not do.
  GroundKmpAppTheme { notificationsIconContent() }
}
