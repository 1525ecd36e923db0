/*
 * Presents a bottom sheet for one followed interest with two Compose rows, view profile and
 * unfollow. newInstance stores the interest, and onAttach finds the InterestActions handler in the
 * parent fragment or else in the host. Each row click hands both the handler and the interest to
 * safeLet for the matching action, then closes the sheet. On creation the dialog window opens
 * fully expanded, with a navigation bar that matches the activity.
 */
package com.rennomex.search.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.search.R
import kotlin.jvm.JvmStatic

class SearchBottomSheetFragment : BottomSheetDialogFragment() {

  /**
   * Resolved in onAttach and stays null until then.
   */
  private var listener: InterestActions? = null
  /**
   * Held only in this field, which newInstance sets. It is not written to the arguments bundle, so
   * a sheet recreated by the system has no interest.
   */
  private var interest: Interest? = null

  @Composable
  private fun DisplayContent() {
    Surface(color = colorResource(id = R.color.background)) {
      LazyColumn {
        // A single lazy item holds both rows, so they are laid out together as one entry.
        items(1) {
          // The action is requested first. dismissAllowingStateLoss then closes the sheet even if
          // the host has already saved its state, where plain dismiss would throw.
          ListItem(
            modifier =
              Modifier.clickable(
                onClick = {
                  safeLet(this@SearchBottomSheetFragment.listener, interest) { a, b ->
                    a.openProfile(b)
                  }
                  dismissAllowingStateLoss()
                }
              ),
            headlineContent = { Text(stringResource(id = R.string.view_profile)) },
            leadingContent = { Icon(Icons.Outlined.Person, contentDescription = null) },
          )
          ListItem(
            modifier =
              Modifier.clickable(
                onClick = {
                  safeLet(this@SearchBottomSheetFragment.listener, interest) { a, b ->
                    a.unfollowInterest(b)
                  }
                  dismissAllowingStateLoss()
                }
              ),
            headlineContent = { Text(stringResource(id = R.string.unfollow)) },
            leadingContent = { Icon(Icons.Outlined.PlayArrow, contentDescription = null) },
          )
        }
      }
    }
  }

  /**
   * A public wrapper that renders the same content as the real sheet.
   */
  @Composable
  fun PreviewScreen() {
    DisplayContent()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // The parent fragment wins over the host when both implement InterestActions. If neither does,
    // error throws IllegalStateException and attachment fails.
    if (parentFragment is InterestActions) {
      listener = parentFragment as InterestActions
    } else if (context is InterestActions) {
      listener = context
    } else {
      error(context.toString() + " must implement InterestActions")
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    super.onCreateDialog(savedInstanceState).apply {
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      // Same window setup as DiscardDialog: no title, and the sheet opens expanded and skips the
      // collapsed state. The navigation bar is colored with the interface background, and its icon
      // brightness is copied from the activity window.
      if (this is BottomSheetDialog) {
        behavior.apply {
          skipCollapsed = true
          state = BottomSheetBehavior.STATE_EXPANDED
        }

        window?.apply {
          navigationBarColor =
            ContextCompat.getColor(requireContext(), vc.ucic.uciccore.R.color.interfaceBackground)
          WindowCompat.getInsetsController(this, decorView).apply {
            isAppearanceLightNavigationBars =
              WindowCompat.getInsetsController(
                  requireActivity().window,
                  requireActivity().window.decorView,
                )
                .isAppearanceLightNavigationBars
          }
        }
      }
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The Compose content is the dialog's whole view, and no XML layout is inflated.
    return ComposeView(requireContext()).apply {
      // Dispose the Composition when viewLifecycleOwner is destroyed
      // Without this statement, Composition may not be disposed correctly.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent { DisplayContent() }
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(interest: Interest): SearchBottomSheetFragment {
      val bottomSheetFragment = SearchBottomSheetFragment()
      bottomSheetFragment.interest = interest
      return bottomSheetFragment
    }
  }
}
