/*
 * Shows subscription details in a bottom sheet whose only action is a terms-and-conditions link,
 * which opens a web page through the Navigation passed to newInstance. onCreate sets the sheet
 * style, and onCreateDialog opens the sheet fully expanded and makes its navigation bar match the
 * host activity. The view binding exists only between onCreateView and onDestroyView.
 */
package com.rennomex.subscription

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.subscription.databinding.FragmentSubscriptionDetailsBinding
import vc.ucic.navigation.Navigation

class SubscriptionDetailsFragment : BottomSheetDialogFragment() {

    /**
     * Set only by newInstance. A fragment built any other way keeps null here, and the safe call
     * in openTermsAndConditions then does nothing on tap.
     */
    private var navigation: Navigation? = null
    private var _binding: FragmentSubscriptionDetailsBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!


    private fun openTermsAndConditions() {
        navigation?.openWebActivity(
            requireContext(),
            getString(R.string.settings_terms_link),
            getString(R.string.settings_terms)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run in onCreate, before onCreateDialog builds the dialog, or the sheet style
        // would not apply to it.
        setStyle(STYLE_NORMAL, R.style.BottomScheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            if (this is BottomSheetDialog) {
                behavior.apply {
                    // With skipCollapsed set and the state forced to expanded, the sheet opens at
                    // full height and a downward drag dismisses it instead of stopping at a
                    // collapsed height.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                window?.let {
                    it.navigationBarColor = ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground
                    )
                    val insetsController =
                        WindowCompat.getInsetsController(it, it.decorView)
                    // Copies the light or dark setting of the activity's navigation bar icons onto
                    // the dialog's own window, so the icons keep the same contrast while the sheet
                    // is shown.
                    insetsController.isAppearanceLightNavigationBars =
                        WindowCompat.getInsetsController(
                            requireActivity().window,
                            requireActivity().window.decorView
                        ).isAppearanceLightNavigationBars
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubscriptionDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyEdgeToEdgePaddingOnBCV()


        binding.termsAndConditions.setOnClickListener {
            openTermsAndConditions()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views; a later onCreateView inflates a fresh
        // binding.
        _binding = null
    }

    companion object {
        /**
         * Returns a new instance of this fragment
         */
        @JvmStatic
        fun newInstance(navigation: Navigation) = SubscriptionDetailsFragment().apply {
            this.navigation = navigation
        }
    }
}
