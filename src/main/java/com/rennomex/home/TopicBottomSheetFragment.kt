/*
 * Shows a bottom sheet of actions for one Interest, hands each tapped row to the parent fragment's
 * InterestActions, then dismisses itself. newInstance stores the interest. onAttach injects
 * dependencies and takes the parent as listener. onCreateDialog styles the window and expands the
 * sheet when shown. onCreateView hosts DisplayContent in a ComposeView, whose rows read the shared
 * interest and listener fields. The pin row depends on a GrowthBook flag, and the notification row
 * also depends on the system notification setting.
 */
package com.rennomex.home

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.discovery.carousel.delegate.getNotificationsIcon
import com.rennomex.discovery.carousel.delegate.getNotificationsTitle
import com.rennomex.discovery.carousel.delegate.getPinIcon
import com.rennomex.discovery.carousel.delegate.getPinTitle
import com.rennomex.discovery.carousel.listener.InterestNotificationClickListener
import com.rennomex.discovery.carousel.listener.InterestPinClickListener
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import javax.inject.Inject
import unnamed.ContextErrorReporter
import vc.ucic.adapters.environment.Environment

class TopicBottomSheetFragment : BottomSheetDialogFragment() {

  /**
   * Filled by InjectorForHome.inject in onAttach, so it must not be read before attach.
   */
  @Inject lateinit var multiplatformGrowthBook: MultiplatformGrowthBook
  @Inject lateinit var legacyEnvironment: Environment

  /**
   * Set only through newInstance, and read by every row and by onStart.
   */
  private var interest: Interest? = null
  /**
   * Non-null only when the parent fragment implements InterestActions.
   */
  private var listener: InterestActions? = null

  /**
   * Builds four rows: profile, pin, notifications and unfollow.
   */
  @Composable
  private fun DisplayContent() {
    val surfaceColor = MaterialTheme.colorScheme.background
    Surface(color = surfaceColor) {
      // A single item holds every row, so the rows compose together in a fixed order.
      LazyColumn {
        items(1) {
          val notificationIconColor = MaterialTheme.colorScheme.onBackground
          // True only when notifications are off for the whole app and the device runs API 33 or
          // higher. For example, with notifications off on API 34 it is true, and on API 32 it is
          // false whatever the setting.
          val notificationIsChannelEnabled = !areNotificationsEnabled() && Build.VERSION.SDK_INT >= 33
          // Push counts as on only if the interest has push set and the case above does not hold.
          // A null interest counts as off. This one flag picks both the notification title and the
          // icon.
          val notificationsIsChannelPushEnabled =
            (interest?.push ?: false) && !notificationIsChannelEnabled
          val notificationTitle = stringResource(getNotificationsTitle(notificationsIsChannelPushEnabled))
          val showLocalizedDescription = "Localized description"
          val notificationImageVector = painterResource(getNotificationsIcon(notificationsIsChannelPushEnabled))
          // A null interest or a null pin value is shown as unpinned.
          val pinIcon =
            painterResource(getPinIcon(interest?.pin ?: false))
          val pinIconColor = MaterialTheme.colorScheme.onBackground
          val pinTitle =
            stringResource(getPinTitle(interest?.pin ?: false))

          ListItem(
            headlineContent = {},
            modifier = Modifier.clickable {
              safeLet(listener, interest) { interestListener, currInterest ->
                interestListener.openProfile(currInterest)
              }
              // Runs after safeLet whatever it does, so the sheet closes even when listener or
              // interest is null.
              dismissAllowingStateLoss()
            },
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            trailingContent = {}
          )

          // The pin row is hidden only when the experiment is the boolean kind with value true.
          // Any other experiment type, or false, keeps the row.
          val experiment = multiplatformGrowthBook.getExperiment("removeFavoritingUi")
          val pinsAreRemoved = when (experiment) {
            is GrowthBookExperiment.GrowthBookExperimentBoolean -> experiment.value == true
            else -> false
          }

          if (!pinsAreRemoved) {
            ListItem(
              headlineContent = { Text(text = pinTitle, color = pinIconColor) },
              modifier = Modifier.clickable {
                safeLet(listener, interest) { interestListener, currInterest ->
                  InterestPinClickListener(interestListener, currInterest).onClick()
                }
                dismissAllowingStateLoss()
              },
              trailingContent = {
                Icon(painter = pinIcon, contentDescription = showLocalizedDescription, tint = pinIconColor)
              },
              colors = ListItemDefaults.colors(containerColor = Color.Transparent)
            )
          }
          // The listener gets the negation of the API-33 disabled flag, so it is false only when
          // notifications are off on API 33 or higher.
          ListItem(
            headlineContent = {
              Text(text = notificationTitle, color = notificationIconColor)
            },
            modifier = Modifier.clickable {
              safeLet(listener, interest) { interestListener, currInterest ->
                InterestNotificationClickListener(
                  interestListener, currInterest, !notificationIsChannelEnabled
                ).onClick()
              }
              dismissAllowingStateLoss()
            },
            trailingContent = {
              Icon(
                painter = notificationImageVector,
                contentDescription = showLocalizedDescription,
                tint = notificationIconColor
              )
            },
            colors = ListItemDefaults.colors(containerColor = Color.Transparent)
          )

          ListItem(
            headlineContent = {},
            modifier = Modifier.clickable {
              safeLet(listener, interest) { interestListener, currInterest ->
                interestListener.unfollowInterest(currInterest)
              }
              dismissAllowingStateLoss()
            },
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            trailingContent = {}
          )
        }
      }
    }
  }

  /**
   * Asks NotificationManager on each call, so each composition reads the current system setting.
   */
  private fun areNotificationsEnabled(): Boolean = getNotificationManagerService().areNotificationsEnabled()

  private fun getNotificationManagerService(): NotificationManager {
    // Needs an attached context, so it may only run while the fragment is attached.
    return requireContext()
      .getSystemService(Context.NOTIFICATION_SERVICE) as (NotificationManager)
  }

  @Composable
  fun PreviewScreen() {
    DisplayContent()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injects before super's callers use the fields. Both onCreateDialog and DisplayContent read
    // injected values.
    InjectorForHome.inject(this)
    // Only the parent fragment is checked, not the host activity. Otherwise the error is reported
    // and listener stays null.
    if (parentFragment is InterestActions) {
      listener = parentFragment as InterestActions
    } else {
      ContextErrorReporter.report(context, " must implement ItemClickListener")
    }
  }

  override fun onStart() {
    super.onStart()
    // A sheet with no interest has nothing to act on, so it closes as soon as it starts.
    if (interest == null) {
      dismissAllowingStateLoss()
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Hides the dialog title bar, which must be requested before the dialog is shown.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    if (dialog is BottomSheetDialog) {
      val window = dialog.window
      window?.let {
        val backgroundColor =
          ContextCompat.getColor(requireContext(), vc.ucic.uciccore.R.color.interfaceBackground)
        // Colours the navigation bar with the app's interface background so it matches the sheet.
        it.navigationBarColor = backgroundColor
        val windowInsetsController = WindowCompat.getInsetsController(it, it.decorView)
        // Navigation-bar icons are drawn dark only when night mode is off in the app preferences,
        // not the system theme.
        windowInsetsController?.isAppearanceLightNavigationBars =
          !legacyEnvironment.preferences.isNightModeEnabled
      }
    }
    // Each time the dialog shows, the sheet is set to fully expanded instead of stopping at its
    // peek height.
    dialog.setOnShowListener { dialogInterface ->
      val parentBottomSheet = (dialogInterface as BottomSheetDialog).getBehavior()
      parentBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Ties disposal of the composition to the fragment view's lifecycle, so it is released when
      // the view is destroyed.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      // The app theme wraps the content, so MaterialTheme colours inside DisplayContent come from
      // GroundKmpAppTheme.
      setContent { GroundKmpAppTheme { DisplayContent() } }
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(interest: Interest): TopicBottomSheetFragment {
      val fragment = TopicBottomSheetFragment()
      // The interest is kept only in this field, not in the arguments bundle. A fragment
      // re-created by the system starts with a null interest, so it dismisses itself on start.
      fragment.interest = interest
      return fragment
    }
  }
}
