/*
 * Shows a bottom sheet for one followed Interest with three buttons: open its feed, unfollow, and
 * pin or unpin. newInstance stores the Interest, onAttach injects dependencies and takes the
 * parent fragment as the InterestActions listener, and onViewCreated wires the buttons. Each
 * button passes the listener, the Interest and one action object to safeLet, then dismisses the
 * sheet.
 */
package com.rennomex.profile.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.discovery.carousel.delegate.getPinIcon
import com.rennomex.discovery.carousel.delegate.getPinTitle
import com.rennomex.discovery.carousel.listener.InterestActions
import com.rennomex.profile.dagger.InjectorForProfile
import com.rennomex.profile.databinding.FragmentFollowingBottomSheetBinding
import com.rennomex.multiplatform.repository.utils.safeLet
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.Interest

@StabilityInferred(parameters = 0)
class FollowingBottomSheetFragment : BottomSheetDialogFragment() {
  /**
   * Set by InjectorForProfile in onAttach; PinClickAction logs through it.
   */
  @Inject lateinit var environment: Environment
  private var listener: InterestActions? = null
  private var interest: Interest? = null
  private var _binding: FragmentFollowingBottomSheetBinding? = null
  /**
   * Throws outside the span from onCreateView to onDestroyView, because _binding is null then.
   */
  private val binding get() = _binding!!

  companion object {
    @JvmStatic
    fun newInstance(interest: Interest): FollowingBottomSheetFragment {
      var fragment = FollowingBottomSheetFragment()
      fragment.interest = interest
      return fragment
    }
  }

  private fun setUpViews() {
    binding.openFeed.setOnClickListener {
      safeLet(listener, interest, OpenProfileAction)
      dismissAllowingStateLoss()
    }
    binding.unfollow.setOnClickListener {
      safeLet(listener, interest, UnfollowAction)
      dismissAllowingStateLoss()
    }
    // The icon and title follow the current pin flag; nothing is set if interest is null.
    binding.pin.let { pin ->
      interest?.let {
        pin.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), getPinIcon(it.pin)),
            null,
            null,
            null)
        pin.setText(getPinTitle(it.pin))
      }
    }
    binding.pin.setOnClickListener {
      // Receives this fragment so it can reach environment for logging.
      safeLet(listener, interest, PinClickAction(this))
      dismissAllowingStateLoss()
    }
  }

  override fun onAttach(context: Context) {
    InjectorForProfile.inject(this)
    super.onAttach(context)
    // The listener must be the parent fragment, so an activity host or no parent throws here.
    if (parentFragment is InterestActions) {
      listener = parentFragment as InterestActions
    } else {
      throw RuntimeException(context.toString() + " must implement ItemClickListener")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentFollowingBottomSheetBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpViews()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding along with the view; the next onCreateView sets it again.
    _binding = null
  }
}
