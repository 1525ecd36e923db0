/*
 * Shows a bottom-sheet menu of actions for one SimpleEvent: share, coverage analysis,
 * less-like-this or topic visibility, save, and report issue. The event and a screen name come
 * from newInstance arguments or from saved state. setUpViews wires each button to a companion
 * handler, which acts through the host's EventCollectionActions, the environment's navigation and
 * logger, or helper click listeners, and then dismisses the sheet. Save state arrives from the
 * interactor's story-properties flow through SaveStatusCollector, which writes eventFollowed back
 * for the save handler. Beta flags read in onAttach pick the label and icon of the less row.
 */
package com.rennomex.eventlist.menu

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.coroutineScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.eventlist.R
import com.rennomex.eventlist.dagger.InjectorForEventList
import com.rennomex.eventlist.databinding.FragmentEventListBottomSheetBinding
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.listener.FollowClickListener
import com.rennomex.eventlist.listener.ShareClickListener
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.extensions.isShowLessEnabled
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import unnamed.ContextErrorReporter
import vc.ucic.adapters.environment.Environment
import vc.ucic.utils.SnackbarUtils

class EventBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var env: Environment

    /**
     * Filled by InjectorForEventList.inject in onAttach and read there straight after injection.
     */
    @Inject
    lateinit var betaMembership: BetaMembership

    lateinit var interactor: StoryPropertiesManager

    private var _binding: FragmentEventListBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding; SaveStatusCollector also reaches the
     * views through this getter.
     */
    internal val binding get() = _binding!!
    /**
     * Null when neither the parent fragment nor the context implements EventCollectionActions; the
     * handlers call it with ?. so those actions then do nothing beyond dismissing the sheet.
     */
    private var listener: EventCollectionActions? = null
    private var simpleEvent: SimpleEvent? = null
    /**
     * Passed to the share and follow listeners; empty when neither saved state nor arguments hold
     * a value.
     */
    private var screen: String = ""
    /**
     * False until the first story-properties value arrives; set by SaveStatusCollector and read by
     * onSaveClick.
     */
    internal var eventFollowed = false
    private var showTopicVisibility = false
    private var displayHideTopicsModal = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        InjectorForEventList.inject(this)
        // Both flags are read once per attach, after injection, and later consulted by
        // getLessViewConfiguration and setUpViews.
        displayHideTopicsModal = betaMembership.displayHideTopicsModal()
        showTopicVisibility = betaMembership.showTopicVisibility()

        // The parent fragment is checked before the context, so a hosting fragment receives the
        // actions even if its activity also implements the interface.
        listener =
            when {
                parentFragment is EventCollectionActions -> parentFragment as EventCollectionActions
                context is EventCollectionActions -> context
                else -> {
                    ContextErrorReporter.reportError(context, " must implement EventCollectionActions")
                    // Returning here leaves listener null instead of throwing.
                    return
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments so a recreated sheet keeps the event it held; the
        // arguments from newInstance are the fallback on first creation.
        simpleEvent =
            savedInstanceState?.let { BundleCompat.getParcelable(it, EVENT, SimpleEvent::class.java) }
                ?: arguments?.let { BundleCompat.getParcelable(it, EVENT, SimpleEvent::class.java) }

        screen = savedInstanceState?.getString(SCREEN) ?: arguments?.getString(SCREEN).orEmpty()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            (this as? BottomSheetDialog)?.run {
                window?.apply {
                    // Colours the dialog's navigation bar with the interface background and copies
                    // the activity's light-navigation-bar setting, so the bar under the sheet
                    // matches the host screen.
                    navigationBarColor =
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.interfaceBackground,
                        )
                    WindowCompat.getInsetsController(this, decorView).apply {
                        isAppearanceLightNavigationBars =
                            WindowCompat.getInsetsController(
                                requireActivity().window,
                                requireActivity().window.decorView,
                            ).isAppearanceLightNavigationBars
                    }
                }
            }
        }
        // Opens the sheet fully expanded each time it is shown rather than at its peek height.
        dialog.setOnShowListener { expandOnShow(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEventListBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // Uses the same keys as newInstance, so onCreate reads either bundle the same way.
            putParcelable(EVENT, simpleEvent)
            putString(SCREEN, screen)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        applyEdgeToEdgePaddingOnBCV(view)

        // Without an event there is nothing to show, so the sheet closes at once;
        // dismissAllowingStateLoss does not throw if state has already been saved.
        simpleEvent?.let { setUpViews(it) }
            ?: run { dismissAllowingStateLoss() }
    }

    /**
     * Filled bookmark when the event is followed, outline otherwise; SaveStatusCollector calls
     * this for each emitted value.
     */
    @DrawableRes
    internal fun getSaveIcon(youFollow: Boolean): Int =
        if (youFollow) {
            R.drawable.ic_m_bookmarked
        } else {
            R.drawable.ic_m_bookmark
        }

    @StringRes
    internal fun getSaveTitle(youFollow: Boolean): Int =
        if (youFollow) R.string.unsave_for_later else R.string.save_for_later

    private fun setUpViews(event: SimpleEvent) {
        with(binding) {
            // The start icon follows the same showTopicVisibility flag that
            // getLessViewConfiguration uses for the text.
            less.apply {
                setText(getLessViewConfiguration())

                setCompoundDrawablesWithIntrinsicBounds(
                    if (showTopicVisibility) {
                        R.drawable.ic_m_utility_topic_visibility_v1
                    } else {
                        R.drawable.ic_m_less_like_this
                    },
                    0,
                    0,
                    0,
                )
            }
            share.setOnClickListener {
                onShareClick(fragment = this@EventBottomSheetFragment, event = event, view = it)
            }
            analysis.apply {
                // The row is hidden, not disabled, when the fullBiasAnalysis feature is off.
                isVisible = env.featureStorage.getFeature("fullBiasAnalysis").enabled
                setOnClickListener {
                    onAnalysisClick(
                        event = event,
                        fragment = this@EventBottomSheetFragment,
                        view = it,
                    )
                }
            }

            // When show-less is locked, the row stays clickable but is greyed: the icon tint and a
            // span over the whole text use the unselected colour, and a lock icon is added.
            // onShowLessClick then offers a subscription instead.
            if (!env.featureStorage.isShowLessEnabled) {
                TextViewCompat.setCompoundDrawableTintList(
                    less,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.interfaceUnselectedText),
                    ),
                )
                less.text =
                    SpannableString(binding.less.text).apply {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.interfaceUnselectedText,
                                ),
                            ),
                            0,
                            length,
                            0,
                        )
                    }

                // Replaces the icons set above, so the start icon is set again and the lock is
                // placed in the right-hand slot.
                less.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (showTopicVisibility) R.drawable.ic_m_utility_topic_visibility_v1 else R.drawable.ic_m_less_like_this,
                    ),
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock),
                    null,
                )
            }

            less.setOnClickListener {
                onShowLessClick(fragment = this@EventBottomSheetFragment, event = event, view = it)
            }

            save.setOnClickListener {
                onSaveClick(fragment = this@EventBottomSheetFragment, event = event, view = it)
            }

            // Collects in the fragment lifecycle's scope, so each new value for event.id updates
            // the save row until that scope is cancelled; before the first value, eventFollowed
            // stays false.
            this@EventBottomSheetFragment.lifecycle.coroutineScope.launch {
                interactor.getStoryProperties(key = event.id)
                    .collect(SaveStatusCollector(fragment = this@EventBottomSheetFragment))
            }
            reportIssue.setOnClickListener {
                onReportIssueClick(
                    fragment = this@EventBottomSheetFragment,
                    event = event,
                    view = it,
                )
            }
        }
    }

    /**
     * showTopicVisibility takes priority: with both flags on the title is topic_visibility_title,
     * and with only displayHideTopicsModal on it is hide_topics.
     */
    private fun getLessViewConfiguration(): Int =
        when {
            showTopicVisibility -> R.string.topic_visibility_title
            displayHideTopicsModal -> R.string.hide_topics
            else -> R.string.less_like_this
        }

    companion object {
        /**
         * Puts the event and screen into arguments under the same keys onCreate reads; without an
         * event, onViewCreated dismisses the sheet.
         */
        @JvmStatic
        fun newInstance(simpleEvent: SimpleEvent, screen: String) =
            EventBottomSheetFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(EVENT, simpleEvent)
                        putString(SCREEN, screen)
                    }
            }

        private fun onReportIssueClick(
            fragment: EventBottomSheetFragment,
            event: SimpleEvent,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // Like every handler below, this ends by dismissing the sheet, whether or not a
            // listener is present.
            fragment.listener?.reportIssue(event)
            fragment.dismissAllowingStateLoss()
        }

        /**
         * The cast holds for the BottomSheetDialog that BottomSheetDialogFragment creates in
         * onCreateDialog.
         */
        private fun expandOnShow(di: DialogInterface) {
            (di as BottomSheetDialog).behavior.apply { state = BottomSheetBehavior.STATE_EXPANDED }
        }

        private fun onSaveClick(
            fragment: EventBottomSheetFragment,
            event: SimpleEvent,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // eventFollowed is the last value from SaveStatusCollector, or false if none has
            // arrived yet, and gives FollowClickListener the current state.
            fragment.listener?.let {
                FollowClickListener(
                    environment = fragment.env,
                    eventCollectionActions = it,
                    eventId = event.id,
                    eventFollowed = fragment.eventFollowed,
                    screen = fragment.screen,
                    module = event.trackingModule,
                ).onClick()
            }
            fragment.dismissAllowingStateLoss()
        }

        private fun onShowLessClick(
            fragment: EventBottomSheetFragment,
            event: SimpleEvent,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // When enabled, this logs Browse-ShowMeLess with the event id and asks the host to
            // show less. When disabled, it opens the subscription dialog and hides nothing.
            if (fragment.env.featureStorage.isShowLessEnabled) {
                fragment.env.logger.logAmplitudeEvent(
                    name = "Browse-ShowMeLess",
                    properties =
                        hashMapOf<String, String>().apply {
                            put("View", "List")
                            put("Id", event.id)
                        }.toImmutableMap(),
                )
                fragment.listener?.showLess(event)
            } else {
                fragment.env.navigation.openSubscriptionForShowLessDisabledDialog(
                    activity = fragment.requireActivity(),
                    title = fragment.getString(R.string.subscribe_show_less_title),
                    description = fragment.getString(R.string.subscribe_description_text),
                )
            }
            fragment.dismissAllowingStateLoss()
        }

        private fun onShareClick(
            fragment: EventBottomSheetFragment,
            event: SimpleEvent,
            view: View,
        ) {
            // Share is the only handler that uses the clicked view; the others ignore it.
            ShareClickListener(
                environment = fragment.env,
                eventId = event.id,
                eventTitle = event.title,
                eventShareUrl = event.shareUrl,
                eventImageUrl = event.imageUrl,
                screen = fragment.screen,
            ).onClick(view)
            fragment.dismissAllowingStateLoss()
        }

        private fun onAnalysisClick(
            event: SimpleEvent,
            fragment: EventBottomSheetFragment,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            fragment.env.logger.logAmplitudeEvent(
                name = "Browse-CoverageAnalysis",
                properties =
                    hashMapOf<String, String>().apply {
                        put("View", "List")
                        put("Id", event.id)
                    }.toImmutableMap(),
            )
            // No bias sources means there is no analysis to open. For example, biasSourceCount 0
            // shows a snackbar, while 3 opens the analysis screen. The snackbar is attached to the
            // parent fragment's view, or to the activity's decor view, because the sheet is about
            // to be dismissed.
            if (event.biasSourceCount == 0) {
                val view =
                    fragment.parentFragment?.view ?: fragment.requireActivity().window.decorView
                SnackbarUtils.make(view, R.string.bias_analysis_not_available).show()
            } else {
                fragment.env.navigation.openAnalysisActivity(fragment.requireContext(), event.id)
            }
            fragment.dismissAllowingStateLoss()
        }

        /**
         * Keys shared by the arguments bundle and the saved state.
         */
        private const val EVENT = "event"
        private const val SCREEN = "screen"
    }
}
