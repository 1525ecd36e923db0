/*
 * Runs an onboarding screen where the user types an institution name, waits for a delayed search,
 * picks a result and then opens either that institution's login page or its instructions page
 * before finishing the activity. Each text change replaces a single pending message on a
 * main-looper handler. When that message fires, the callback asks the activity-scoped view model
 * to search, and results return through its live data into the adapter. Choosing a row swaps the
 * search field for a fixed label and sets up the login button, and the clear icon reverses that.
 * The model must be fetched in onAttach before any view work.
 */
package com.rennomex.onboarding.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.divider.SublistDividerItemDecoration
import com.rennomex.core.ui.listener.setSafeOnClickListener
import com.rennomex.multiplatform.ui.domain.onboarding.InstitutionSearchItem
import com.rennomex.onboarding.R
import com.rennomex.onboarding.adapter.InstitutionSearchAdapter
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.databinding.OnboardingInstitutionalScreenBinding
import com.rennomex.onboarding.listener.InstitutionSelectionListener
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber
import vc.ucic.repo.events.SearchMessage
import vc.ucic.subviews.BaseFragment
import vc.ucic.util.ViewUtils

class InstitutionFragment :
    BaseFragment(),
    InstitutionSelectionListener,
    TextWatcher {

    companion object {
        const val SEARCH_DELAY_MILLIS = 1000L // Wait 1000ms +/- for text changed
        /**
         * The `what` value that lets removeMessages cancel the pending search. The callback never
         * checks it and treats every message it receives as a search.
         */
        const val SEARCH_MESSAGE = 1

        fun newInstance(): InstitutionFragment {
            return InstitutionFragment()
        }
    }

    private var _binding: OnboardingInstitutionalScreenBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since `_binding` is null then.
     */
    private val binding get() = _binding!!

    private lateinit var model: OnboardingViewModel
    private lateinit var searchAdapter: InstitutionSearchAdapter

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    /**
     * Delaying search handler
     */
    private val callback: Handler.Callback = Handler.Callback {
        // The message object is always the SearchMessage built in onTextChanged, holding the text
        // as of the latest keystroke.
        Timber.d("Search for performed %s", (it.obj as SearchMessage).searchString)
        model.startSearch((it.obj as SearchMessage).searchString)
        // Wrapped so that a failing scroll, for example binding throwing after the view is
        // destroyed, does not crash the delayed callback.
        runCatching {
            binding.searchRecycler.layoutManager?.scrollToPosition(0)
        }

        // Returning true marks the message as handled, so the Handler does not pass it on to
        // handleMessage.
        true
    }

    /**
     * Bound to the main looper, so the search callback and its binding access run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper(), callback)

    override fun afterTextChanged(editable: Editable?) {
        // Not used
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Not used
    }

    /**
     * On text change, show the progress view and schedule a delayed search
     */
    override fun onTextChanged(editable: CharSequence?, start: Int, before: Int, count: Int) {
        // Example: typing "a", "ab", "abc" within a second cancels the earlier messages each time.
        // Only "abc" is searched, 1000 ms after its keystroke.
        if (editable != null && editable.isNotEmpty()) {
            Timber.d("Search for triggered %s", editable.toString())
            handler.removeMessages(SEARCH_MESSAGE)
            handler.sendMessageDelayed(
                handler.obtainMessage(
                    SEARCH_MESSAGE,
                    SearchMessage(editable.toString())
                ),
                SEARCH_DELAY_MILLIS
            )
            // Shows the spinner while the search is pending and hides the list and any earlier
            // selection's login controls. updateSearchResults hides the spinner again.
            binding.searchContent.visible()
            binding.clearIcon.visible()
            binding.progressView.visible()
            binding.searchRecycler.invisible()
            binding.loginButton.gone()
            binding.loginInstructions.gone()
        } else {
            // Empty text drops any pending search and leaves the current results shown; the clear
            // icon is hidden.
            handler.removeMessages(SEARCH_MESSAGE)
            binding.clearIcon.invisible()
        }
    }

    /**
     * Invoked through the listener that is passed to InstitutionSearchAdapter.
     */
    override fun institutionSelected(institutionSearchItem: InstitutionSearchItem) {
        binding.loginButton.visible()
        // Items without instructions get a direct login button. Otherwise the button opens the
        // instructions page, and a text naming the institution explains why.
        if (institutionSearchItem.instructions.isNullOrEmpty()) {
            binding.loginTextView.text = getString(R.string.log_in)
            binding.loginButton.setOnClickListener { launchLogin(institutionSearchItem, it) }
        } else {
            binding.loginInstructions.visible()
            binding.loginInstructions.text = getString(R.string.institution_instructions, institutionSearchItem.name)
            binding.loginTextView.text = getString(R.string.instructions)
            binding.loginButton.setOnClickListener { openInstructions(institutionSearchItem, it) }
        }

        // Replaces the editable field with a fixed label showing the chosen name. clearSearch is
        // the only path that shows the field again.
        binding.searchContent.gone()
        binding.institutionText.text = institutionSearchItem.name
        binding.institutionText.visible()
        binding.institutionEditText.gone()
    }

    override fun getLayoutResource(): Int {
        return R.layout.onboarding_institutional_screen
    }

    override val firebaseScreen: String get() {
        return ""
    }

    /**
     * Inject dependencies into this fragment
     */
    override fun onAttach(context: Context) {
        // Injection runs before anything else so that viewModelFactory is set when it is used
        // below. Scoping the model to the activity gives every fragment of that activity the same
        // instance.
        InjectorForOnboarding.inject(this)
        super.onAttach(context)
        model =
            ViewModelProvider(
                requireActivity(),
                viewModelFactory
            ).get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OnboardingInstitutionalScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy. Any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, so it stops with the view and is registered
        // again whenever the view is recreated.
        model.getSearchLiveData().observe(viewLifecycleOwner) { list ->
            updateSearchResults(list)
        }

        ViewCompat.requireViewById<View>(view, R.id.back).setOnClickListener {
            goBack(it)
        }

        // The fragment is its own TextWatcher, so onTextChanged runs for every edit, including the
        // clear in clearSearch.
        binding.institutionEditText.addTextChangedListener(this)
        binding.clearIcon.setOnClickListener {
            clearSearch(it)
        }
        searchAdapter = InstitutionSearchAdapter(this)
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        layoutManager.isSmoothScrollbarEnabled = true

        // Hide Keyboard when scrolls
        val onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical movement, in either direction, hides the keyboard.
                if (abs(dy) > 0) ViewUtils.hideKeyboard(binding.institutionEditText)
            }
        }

        binding.apply {
            searchRecycler.apply {
                this.layoutManager = layoutManager
                this.adapter = searchAdapter
                addItemDecoration(
                    SublistDividerItemDecoration(
                        requireContext(),
                        R.drawable.line_tiny_divider,
                        R.dimen.ui_margin_16dp
                    )
                )
                addOnScrollListener(onScrollListener)
            }
            termsButton.setSafeOnClickListener {
                onTermsClicked(it)
            }
            privacyButton.setSafeOnClickListener {
                onPrivacyClicked(it)
            }
        }
    }

    private fun updateSearchResults(list: List<InstitutionSearchItem>) {
        // Runs on each live-data update. An empty list hides the recycler, and the progress view
        // is hidden in either case.
        binding.searchRecycler.isVisible = list.isNotEmpty()
        searchAdapter.setInstitutionObjects(list)
        binding.progressView.invisible()
    }

    override fun onResume() {
        super.onResume()
        binding.institutionEditText.apply {
            requestFocus()
            // Posting runs the keyboard request on a later main-thread pass, after the focus
            // request above.
            post {
                ViewUtils.showKeyboard(binding.institutionEditText)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun goBack(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun clearSearch(view: View) {
        // Clearing the text fires onTextChanged with empty text, which cancels any pending search
        // and hides the clear icon.
        model.clearSearch()
        binding.institutionEditText.text.clear()
        binding.searchContent.gone()
        binding.loginButton.gone()
        binding.loginInstructions.gone()
        binding.institutionText.text = ""
        binding.institutionText.gone()
        binding.institutionEditText.visible()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openInstructions(
        item: InstitutionSearchItem,
        view: View
    ) {
        // Reached only when instructions is non-empty, so orEmpty only satisfies the nullable
        // type.
        navigation.openWebActivity(requireContext(), item.instructions.orEmpty(), getString(R.string.app_name))

        // send us back
        requireActivity().finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTermsClicked(view: View) {
        model.openTermsAndConditions(requireActivity())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPrivacyClicked(view: View) {
        model.openPrivacyPolicy(requireActivity())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun launchLogin(
        item: InstitutionSearchItem,
        view: View
    ) {
        // The action string is the standard view action, so the login address opens in whatever
        // app handles that URI.
        @Suppress("MayBeConstant") val action: String = Intent.ACTION_VIEW

        // Open the institution login page
        val intent = Intent(action, Uri.parse(item.login))

        // Wrapping in a chooser asks the user which app to use each time, and then the activity
        // finishes so onboarding closes behind the login page.
        requireActivity().startActivity(
            Intent.createChooser(
                intent,
                "Institution Login"
            )
        )

        // send us back
        requireActivity().finish()
    }
}
