/*
 * Shows a bottom sheet where the user picks an edition (a profile) and, when the explanation flag
 * is set, changes a few feed settings. getInstance stores the flag and the caller's listener. If
 * no listener was set, onAttach takes one from the parent fragment. onCreateDialog expands the
 * sheet when it is shown. onViewCreated injects dependencies, gets EditionViewModel, observes its
 * two LiveData streams into the two adapters, and asks it to load editions and, optionally,
 * settings. Both adapters' callbacks share leftSideMenuListener, and each checks that it is
 * initialized before calling it.
 */
package com.rennomex.more

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.api.Config
import com.rennomex.more.adapter.EditionAdapter
import com.rennomex.more.adapter.LeftSideMenuAdapter
import com.rennomex.more.adapter.listener.EditionsMenuListener
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.more.databinding.DialogEditionModeBinding
import com.rennomex.more.viewmodel.EditionViewModel
import com.rennomex.more.viewmodel.MoreModelFactory
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.Preferences
import javax.inject.Inject
import vc.ucic.data.structures.OnboardingProfile
import vc.ucic.navigation.Navigation

class EditionDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * The flag and listener are kept in plain fields, not in fragment arguments, so they
         * belong only to this instance. A fragment rebuilt by the system starts with
         * displayExplanation false and gets its listener only through onAttach.
         */
        @JvmStatic
        fun getInstance(displayExplanation: Boolean = false, listener: EditionsMenuListener): DialogFragment {
            val editionDialog = EditionDialog()
            editionDialog.setDisplayExplanation(displayExplanation)
            editionDialog.setListener(listener)
            return editionDialog
        }
    }

    private lateinit var editionViewModel: EditionViewModel

    @Inject
    lateinit var viewModelFactory: MoreModelFactory

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var logger: MultiplatformLogger

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var navigation: Navigation

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    /**
     * Built with the fragment, so a tap reaches leftSideMenuListener; a dialog rebuilt after
     * recreation takes it back from the fragment that showed it in onAttach, and a tap with no
     * listener only closes the sheet.
     */
    private val editionsAdapter: EditionAdapter = EditionAdapter(object : (String) -> Unit {
        override fun invoke(profileId: String) {
            if (::leftSideMenuListener.isInitialized) leftSideMenuListener.topFeedProfileChanged(profileId)
            this@EditionDialog.dismiss()
        }
    })
    private lateinit var settingsAdapter: LeftSideMenuAdapter
    private lateinit var leftSideMenuListener: EditionsMenuListener

    private var displayExplanation = false

    private var _binding: DialogEditionModeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is assigned and cleared.
     * Reading it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    // Index of the profile with the given id; 0 when there is no list, -1 when not found.
    private fun getSelectedEdittion(list: List<OnboardingProfile>?, currentId: String?): Int {
        if (list == null) return 0
        // Example: for profile ids [a, b, c] and currentId "b", this returns 1. For an unknown id,
        // the loop finishes and the method returns -1.
        list.forEachIndexed { index, profile ->
            if (profile.id == currentId) return index
        }
        return -1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs only when setListener was not already called. If the parent fragment is
        // missing or does not implement EditionsMenuListener, the listener stays unset and every
        // forwarding callback does nothing.
        if (!::leftSideMenuListener.isInitialized) (parentFragment as? EditionsMenuListener)?.let { setListener(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Sets STATE_EXPANDED once the dialog is shown, so the sheet opens at full height instead
        // of its collapsed peek height.
        dialog.setOnShowListener { dialogInt ->
            val d = dialogInt as BottomSheetDialog
            val behavior = d.behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogEditionModeBinding.inflate(inflater, container, false)
        // A touch outside the sheet cancels the dialog.
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        InjectorForMore.inject(this)
        super.onViewCreated(view, savedInstanceState)
        editionViewModel =  ViewModelProvider(this, viewModelFactory).get(EditionViewModel::class.java)
        // Called every time the view is created, before any observer is registered.
        editionViewModel.modifyEditionsAccessTime()
        // Passes the profiles together with the index of the selected one. The index is -1 when
        // nothing is selected or the selected id is not in the list.
        editionViewModel.editionsLiveData.observe(this) { editions ->
            editionsAdapter.addProfiles(editions.profiles, getSelectedEdittion(editions.profiles, editions.selected?.id))
        }

        editionViewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            settingsAdapter.setItems(items)
        }

        // The explanation text and the extended settings panel both depend on the same flag.
        binding.dialogExplanation.visibility = if (displayExplanation) View.VISIBLE else View.GONE

        binding.extendedSettings.visibility = if (displayExplanation) View.VISIBLE else View.GONE

        binding.dialogModeList.layoutManager = LinearLayoutManager(requireContext())
        binding.dialogModeList.adapter = editionsAdapter

        // Of the settings callbacks, only compact cards, hide read stories and hide paywalls reach
        // leftSideMenuListener. The others are ignored in this sheet.
        settingsAdapter = LeftSideMenuAdapter(
            requireActivity(),
            this,
            navigation,
            logger,
            preferences,
            paidFeatureStorage,
            object : LeftSideMenuListener {
                override fun topFeedProfileChanged(profile: String) {
                    // nothing to do
                }

                override fun compactCardsEnabled(isChecked: Boolean) {
                    if (::leftSideMenuListener.isInitialized) leftSideMenuListener.compactCardsEnabled(isChecked)
                }

                override fun hideReadStoriesEnabled(isChecked: Boolean) {
                    if (::leftSideMenuListener.isInitialized) leftSideMenuListener.hideReadStoriesEnabled(isChecked)
                }

                override fun hidePaywallsEnabled(isChecked: Boolean) {
                    if (::leftSideMenuListener.isInitialized) leftSideMenuListener.hidePaywallsEnabled(isChecked)
                }

                override fun autoTranslateChanged(isChecked: Boolean) {
                    // nothing to do
                }

                override fun commentsEnabled(isChecked: Boolean) {
                    // nothing to do
                }

                override fun autoPlayChanged(isChecked: Boolean) {
                    // nothing to do
                }

                override fun autoPlayModeChanged(autoPlay: Int) {
                    // nothing to do
                }

                override fun nightModeChanged(mode: Int) {
                    // nothing to do
                }

                override fun logOut() {
                    // nothing to do
                }

            })
        binding.dialogSettingsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.dialogSettingsList.adapter = settingsAdapter
        // Called only after both lists have their layout managers and adapters, so incoming data
        // has somewhere to go.
        editionViewModel.checkEditions()
        if (displayExplanation) {
            editionViewModel.getSettings()
        }
    }

    /**
     * May be called before the fragment is attached. onAttach does not replace a listener set
     * here.
     */
    fun setListener(listener: EditionsMenuListener) {
        leftSideMenuListener = listener
    }

    private fun setDisplayExplanation(displayExplanation: Boolean) {
        this.displayExplanation = displayExplanation
    }
}
