/*
 * Shows a Compose feed-order screen inside a fragment. Dependencies are injected on attach, a
 * ComposeView is built in onCreateView, and the view model is fetched in onViewCreated, before the
 * composition reads it. Back presses pass through the activity's dispatcher, where a callback
 * owned by this fragment saves the order before default back handling resumes.
 */
package com.rennomex.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.more.viewmodel.MoreModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.FeedOrderScreen
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.FeedOrderViewModel
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.subviews.BaseFragment

class OrderDialog : BaseFragment() {
    override fun getLayoutResource() = R.layout.dialog_edition_mode

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var viewModelFactory: MoreModelFactory

    private lateinit var viewModel: FeedOrderViewModel

    override val firebaseScreen get() = "FeedOrder"

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are already set for every
        // later lifecycle step.
        InjectorForMore.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false argument adds the callback disabled, and because it is owned by this fragment
        // it leaves the dispatcher when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) { handleBackPressed(this) }
    }

    /**
     * The callback must be removed before re-dispatching, or onBackPressed would route straight
     * back into this callback and save again in a loop.
     */
    private fun handleBackPressed(callback: OnBackPressedCallback) {
        // Save the current order before leaving
        viewModel.saveOrder()

        // Remove the callback to allow the default back behavior
        callback.remove()

        // Let the dispatcher handle the back press normally
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("Lifecycle UserFollowing onCreateView()")
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The lambda reads viewModel only when the composition runs, so viewModel must already
            // be assigned in onViewCreated by then.
            setContent {
                GroundKmpAppTheme {
                    // onNavBack goes through the dispatcher, so any enabled back callback, such as
                    // the one from onCreate, handles it first.
                    FeedOrderScreen(
                        viewModel = viewModel,
                        preferences = appPreferences,
                        onNavBack = {requireActivity().onBackPressedDispatcher.onBackPressed() },
                        onSendFeedbackEmail = {source: String, user: AuthUser ->
                            navigation.openLegacyFeedbackActivity(requireContext(), source, user)}
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same instance is returned after a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FeedOrderViewModel::class.java)
    }

}
