/*
 * Holds composable lambdas, each built once when the object initializes and returned unchanged by
 * its public getter, so every read yields the same instance. Two lambdas render dismissed-dialog
 * content wired to empty handlers. Four render a RowScope text label from a string resource in the
 * labelMd typography style.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.getGroundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.settings_news_alerts
import obdebex.ground_multiplatform.generated.resources.settings_notification_settings
import org.jetbrains.compose.resources.stringResource

/** Shared composable lambdas used by the notification settings dismissed dialogs. */
object ComposableSingletons {
  /**
   * Empty handlers passed by function reference into the dialog content below, so any callback the
   * dialog invokes through them does nothing.
   */
  fun doNothingFirst() {}

  fun doNothingSecond() {}

  fun doNothingThird() {}

  fun doNothingFourth() {}

  /**
   * Hands the third and fourth empty handlers to the non-V1 dialog content; lambdaDialogActions
   * returns this instance.
   */
  private val renderDialogActions: @Composable () -> Unit = {
    NotificationSettingsPrimerDismissedDialogContent(::doNothingThird, ::doNothingFourth)
  }

  val lambdaDialogActions: @Composable () -> Unit
    get() = renderDialogActions

  private val renderNotNowLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.not_now), style = MaterialTheme.getGroundTypography().labelMd)
  }

  val lambdaNotNowLabel: @Composable RowScope.() -> Unit
    get() = renderNotNowLabel

  private val renderNotificationSettingsLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.settings_notification_settings),
      style = MaterialTheme.getGroundTypography().labelMd,
    )
  }

  val lambdaNotificationSettingsLabel: @Composable RowScope.() -> Unit
    get() = renderNotificationSettingsLabel

  private val renderNewsAlertsSettingsLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.settings_news_alerts),
      style = MaterialTheme.getGroundTypography().labelMd,
    )
  }

  val lambdaNewsAlertsSettingsLabel: @Composable RowScope.() -> Unit
    get() = renderNewsAlertsSettingsLabel

  /**
   * Same text and style as renderNotNowLabel, but a separate instance, so lambdaNotNowLabel and
   * lambdaNotNowNotificationLabel return different references.
   */
  private val renderNotNowActionLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.not_now), style = MaterialTheme.getGroundTypography().labelMd)
  }

  val lambdaNotNowNotificationLabel: @Composable RowScope.() -> Unit
    get() = renderNotNowActionLabel

  /**
   * Hands the first and second empty handlers to the V1 dialog content; lambdaDialogContent
   * returns this instance.
   */
  private val renderDialogContent: @Composable () -> Unit = {
    NotificationSettingsPrimerDismissedDialogContentV1(::doNothingFirst, ::doNothingSecond)
  }

  val lambdaDialogContent: @Composable () -> Unit
    get() = renderDialogContent

}
