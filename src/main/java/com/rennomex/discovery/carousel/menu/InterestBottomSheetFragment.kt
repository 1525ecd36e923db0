/*
 * Shows a bottom-sheet menu for one interest with two actions, open feed and unfollow. Each action
 * forwards to an InterestActions handler and then dismisses the sheet. The interest comes from
 * newInstance, while the handler is looked up in onAttach, first on the parent fragment and then
 * on the host context. The dialog opens fully expanded and copies the activity's navigation-bar
 * appearance.
 */
package com.rennomex.discovery.carousel.menu

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.discovery.carousel.databinding.FragmentInterestBottomSheetBinding
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.Interest

import unnamed.ContextErrorReporter

import vc.ucic.adapters.environment.Environment
import vc.ucic.uciccore.R

class InterestBottomSheetFragment : BottomSheetDialogFragment() {

  /**
   * Backing field for the view binding; the binding getter throws if it is read before
   * onCreateView has set this field.
   */
  private var _binding: FragmentInterestBottomSheetBinding? = null
  private val binding get() = _binding!!
  lateinit var environment: Environment
  /**
   * Set only by newInstance. When this or listener is null, a menu click skips the callback but
   * still dismisses the sheet.
   */
  private var interest: Interest? = null
  private var listener: InterestActions? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.applyEdgeToEdgePaddingOnBCV()
    setUpViews()
  }

  private fun setUpViews() {
    binding.apply {
      openFeed.setOnClickListener { openFeedClick() }
      unfollow.setOnClickListener { unfollowClick() }
    }
  }

  private fun openFeedClick() {
    listener?.let { innerListener ->
      interest?.let { innerInterest -> innerListener.openProfile(innerInterest) }
    }
    // dismissAllowingStateLoss lets the dismissal go ahead even after the host has saved its
    // state.
    dismissAllowingStateLoss()
  }

  private fun unfollowClick() {
    listener?.let { innerListener ->
      interest?.let { innerInterest -> innerListener.unfollowInterest(innerInterest) }
    }
    dismissAllowingStateLoss()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // The parent fragment wins when both it and the activity implement InterestActions. If neither
    // does, the error is reported and listener stays null, so clicks only dismiss.
    when {
      parentFragment is InterestActions -> listener = parentFragment as InterestActions
      context is InterestActions -> listener = context
      else ->
        ContextErrorReporter.report(
          context, " must implement ItemClickListener")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentInterestBottomSheetBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      // Expands on show, so the menu opens fully instead of in the collapsed state.
      this.setOnShowListener { di -> di.expandBottomSheet() }
      // The window styling below applies only to a BottomSheetDialog; any other dialog is returned
      // as it is.
      if (this !is BottomSheetDialog) {
        return@apply
      }
      window?.apply {
        navigationBarColor =
          ContextCompat.getColor(
            requireContext(),
            vc.ucic.uciccore.R.color.interfaceBackground)
        // Copies the activity's light-navigation-bar flag, so the sheet's navigation-bar icons
        // keep the same contrast as the screen beneath.
        WindowCompat.getInsetsController(this, decorView)
          .isAppearanceLightNavigationBars =
          WindowCompat.getInsetsController(
            requireActivity().window,
            requireActivity().window.decorView)
            .isAppearanceLightNavigationBars
      }
    }
  }

  private fun DialogInterface.expandBottomSheet() {
    (this as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  companion object {

    @JvmStatic
    fun newInstance(
      interest: Interest,
      environment: Environment
    ): InterestBottomSheetFragment {
      val fragment = InterestBottomSheetFragment()
      fragment.interest = interest
      fragment.environment = environment
      return fragment
    }
  }
}
