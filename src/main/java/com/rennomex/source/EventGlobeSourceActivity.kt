/*
 * Shows a drag-dismissable screen of the news sources that cover one event. A ViewPager2 of source
 * pages and a horizontal strip of source chips are kept on the same position, with the selected
 * source's bias, location and factuality labels shown above them. onCreate reads eventId and
 * sourceId from the intent and asks EventGlobeSourceModel to fetch. The model's sources LiveData
 * fills both adapters, and its selected-source LiveData drives the header, the loading text and
 * the pager position. Page selections flow back into the model through selectSource. On resume,
 * one-time onboarding popups are shown in sequence, gated by preference flags and sharing the
 * single popupWindow field.
 */
package com.rennomex.source

import androidx.core.view.ViewCompat

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.rennomex.core.ui.applyEdgeToEdgeMarginOnBCV
import com.rennomex.core.ui.applyEdgeToEdgeOnRV
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.setTextViewDrawableColor
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.divider.LeftItemDecoration
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutPaddingAndSmallRadius
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.briefing.registerDigestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.core.isPro
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.tracking.trackArticleSourceMore
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.source.adapter.EventSourceDetailsAdapter
import com.rennomex.source.adapter.SourceViewAdapter
import com.rennomex.source.adapter.util.SourceSelector
import com.rennomex.source.dagger.InjectorForSource
import com.rennomex.source.databinding.ActivitySourceBinding
import com.rennomex.source.fragment.DismissableFragment
import com.rennomex.source.utils.getFactualityTextBackground
import com.rennomex.source.utils.getFactualityTextColor
import com.rennomex.source.viewmodel.EventGlobeSourceModel
import com.rennomex.source.viewmodel.SourceViewModelFactory
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vc.ucic.BaseDragActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.StyledText

class EventGlobeSourceActivity : BaseDragActivity() {

    /**
     * The bias constants are compared against source.biasLabel after it is uppercased with
     * Locale.US. A label such as "Lean Left" therefore matches LEAN_LEFT, and the two-word values
     * keep their space.
     */
    companion object {
        const val CENTER = "CENTER"
        const val FAR_LEFT = "FAR LEFT"
        const val FAR_RIGHT = "FAR RIGHT"
        const val LEAN_LEFT = "LEAN LEFT"
        const val LEAN_RIGHT = "LEAN RIGHT"
        const val LEFT = "LEFT"
        const val RIGHT = "RIGHT"

        /**
         * The extra keys "eventId" and "sourceId" must match the ones onCreate reads with
         * getSerializable. String is Serializable, so the cast back to String succeeds.
         */
        @JvmStatic
        fun newIntent(context: Context, eventId: String, sourceId: String): Intent =
            Intent(context, EventGlobeSourceActivity::class.java).apply {
                putExtra("eventId", eventId)
                putExtra("sourceId", sourceId)
            }
    }

    /**
     * Closing the event popup chains into the reader popup, so the two appear one after the other
     * rather than together. Both are held in the same popupWindow field.
     */
    private val eventPopupCloseListener: View.OnClickListener = View.OnClickListener {
        popupWindow?.dismiss()
        maybeShowReaderPopup()
    }

    /**
     * The reader popup is the last in the chain, so closing it only dismisses it.
     */
    private val readerPopupCloseListener: View.OnClickListener = View.OnClickListener {
        popupWindow?.dismiss()
    }

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    @Inject
    lateinit var viewModelFactory: SourceViewModelFactory

    /**
     * These three are assigned in onCreate and must not be touched before it runs.
     */
    lateinit var eventSourceModel: EventGlobeSourceModel
    lateinit var sourceViewAdapter: SourceViewAdapter
    lateinit var sourceAdapter: EventSourceDetailsAdapter

    override fun getRootView(): View = findViewById<View>(R.id.source_screen)!!

    /**
     * Holds whichever popup was created most recently, so onDestroy can dismiss it.
     */
    var popupWindow: PopupWindow? = null
    /**
     * These are assigned only inside the intent-extras block at the end of onCreate.
     */
    lateinit var eventId: String
    lateinit var sourceId: String
    /**
     * These are colour strings captured once in onCreate; the centre colour depends on night mode.
     * They are passed to getBiasBackground for every bound source.
     */
    lateinit var leftColor: String
    lateinit var rightColor: String
    lateinit var centerColor: String

    lateinit var binding: ActivitySourceBinding

    /**
     * Drag-down dismissal is allowed only when the last resumed fragment is a DismissableFragment
     * that agrees to it. With no such fragment, the answer is false.
     */
    override fun canSlideDown(startY: Float): Boolean {
        val activeFragment = supportFragmentManager.fragments.lastOrNull { it.isResumed }
        return (activeFragment as? DismissableFragment)?.canSlideDown()
            ?: false
    }

    override fun onSlidingStarted() {
    }

    override fun onSlidingFinished() {
    }

    /**
     * Sideways drag dismissal is always refused.
     */
    override fun canSlideRight(startX: Float, startY: Float) = false

    /**
     * Injection runs before super.onCreate, so the injected fields are already set when the base
     * class's onCreate runs.
     */
    override fun onCreate(savedState: Bundle?) {
        enableEdgeToEdge()
        InjectorForSource.inject(this)
        super.onCreate(savedState)
        binding = ActivitySourceBinding.inflate(layoutInflater)!!
        setContentView(binding.root)
        binding.sourceContainerCarousel.registerDigestAudioPlayerBottomAnchor()
        applyEdgeToEdgeOnRV(binding.sourceScreen)
        applyEdgeToEdgeMarginOnBCV(binding.eventSourceRecycleView)
        // The colours are read here, after injection, because environment is an injected field.
        leftColor = environment.colorPreferences.getLeftColor()
        rightColor = environment.colorPreferences.getRightColor()
        centerColor = environment.colorPreferences.getCenterColor(preferences.isNightModeEnabled)
        // ViewModelProvider hands back the same model instance for this activity across
        // configuration changes.
        eventSourceModel =
            ViewModelProvider(this, viewModelFactory)
                .get(EventGlobeSourceModel::class.java)

        // setupClickListeners must run after eventSourceModel is assigned, because the share
        // listener calls into it.
        setupClickListeners()

        sourceViewAdapter = SourceViewAdapter(this)

        binding.apply {
            sourcePager.apply {
                adapter = sourceViewAdapter
                registerOnPageChangeCallback(pageChangeCallback)
                // With swiping disabled, pages change only through chip taps, the arrow buttons or
                // the selected-source observer.
                isUserInputEnabled = false
            }
        }

        sourceAdapter =
            EventSourceDetailsAdapter(
                environment,
                object : SourceSelector {
                    // A null source gives an empty tracked name and an empty interest id.
                    override fun openSourceProfile(source: Source?) {
                        val interest = source?.name ?: ""
                        multiplatformLogger.trackOpenInterest(interest, "Source")
                        navigation.openInterestActivity(this@EventGlobeSourceActivity, source?.interestId.orEmpty())
                    }

                    // Any tap recentres the strip. Tapping an unselected chip moves the pager, and
                    // its onPageSelected callback reports the new position to the model. Tapping
                    // the chip that is already selected opens the profile instead.
                    override fun selectSource(position: Int) {
                        scrollToSource(position)
                        if (!sourceAdapter.isSelected(position)) {
                            binding.sourcePager.setCurrentItem(position)
                        } else {
                            eventSourceModel.openProfile(this@EventGlobeSourceActivity)
                        }
                    }
                },
            )

        // Chips are laid out horizontally, and each one is offset by the 8dp margin dimension.
        binding.eventSourceRecycleView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.eventSourceRecycleView.addItemDecoration(
            LeftItemDecoration(resources.getDimensionPixelOffset(R.dimen.ui_margin_8dp)),
        )

        binding.eventSourceRecycleView.adapter = sourceAdapter

        // Each selected-source emission shows the redirecting spinner, restarts the three-second
        // hide timer, fills the header and reveals the action buttons. It then syncs the pager and
        // strip to the source's position. A position of -1 means the source is not in the
        // adapter's list, and the pager is left where it is.
        eventSourceModel.getSelectedSourceLiveData().observe(this) { source ->
            showRedirectingText(source.name)
            scheduleHideLoading()
            PicassoUtils.loadAvatarWithCircleShadowTransformation(source.icon, R.drawable.ic_events_news, binding.iconView)
            binding.titleView.text = source.name
            binding.iconView.setOnClickListener {
                multiplatformLogger.trackOpenInterest(source.name, "Source")
                logger.trackArticleSourceMore(source.interestId, source.articleId ?: "")
                navigation.openInterestActivity(it.context, source.interestId)
            }
            binding.shareFab.visible()
            binding.translateFab.visible()
            binding.readerFab.visible()
            val sourcePosition = sourceAdapter.getEventSourcePosition(source)
            if (sourcePosition != -1) {
                binding.sourcePager.setCurrentItem(sourcePosition)
                scrollToSource(sourcePosition)
                sourceAdapter.selectedPosition = sourcePosition
            }

            binding.labels.visible()
            // The ground button sends a local "ground-event" broadcast carrying the source's
            // interest id and the eventId (under the key "articleId"), then closes this screen.
            binding.grondButton.setOnClickListener {
                val intent = Intent("ground-event").apply {
                    putExtra("sourceInterestId", source.interestId)
                    putExtra("articleId", eventId)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                finish()
            }
        }

        // Both adapters receive the same list, so pager pages and strip chips share positions. The
        // arrows are shown and wired only when there are at least two sources.
        eventSourceModel.getSourcesLiveData().observe(this) { sources: List<Source> ->
            sourceViewAdapter.setEventSources(sources)
            sourceAdapter.setEventSource(sources)
            binding.eventSourceRecycleView.visibility = View.VISIBLE
            if (sources.size > 1) {
                showArrows()
                binding.leftArrow.setOnClickListener { scrollToPreviousSource() }
                binding.rightArrow.setOnClickListener { scrollToNextSource() }
                startArrowAutoHide()
            }
        }

        // Both extras must be present as Strings, as newIntent puts them, or the cast to String
        // fails.
        intent?.extras?.let {
            eventId = it.getSerializable("eventId") as String
            sourceId = it.getSerializable("sourceId") as String
            eventSourceModel.fetchEventForSource(eventId, sourceId)
        }
    }

    /**
     * Any page scroll restarts the arrow hide timer. A selected page is reported to the model, and
     * the app bar is re-expanded with animation.
     */
    private val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                startArrowAutoHide()
            }

            override fun onPageSelected(position: Int) {
                eventSourceModel.selectSource(position)
                binding.appbar.setExpanded(true, true)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.appbar.setExpanded(true, true)
            }
        }

    /**
     * Centres the chip at the given position in the strip, then binds that source's labels. For
     * example, with a 1080 px wide screen and 70 dp equal to 210 px, the offset is (1080 - 210) /
     * 2 = 435 px from the strip's start.
     */
    private fun scrollToSource(position: Int) {
        val screenWidth = ScreenHelper.getScreenWidthNoContext()
        val centerOffset = (screenWidth - ScreenHelper.dpToPx(70)) / 2
        (binding.eventSourceRecycleView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(position, centerOffset)
        val source = sourceAdapter.getSource(position)
        bindSourceDetails(source)
    }

    /**
     * Bias text, background and colour all derive from biasLabel, and the chip is hidden when the
     * label is empty.
     */
    private fun bindSourceDetails(source: Source) {
        binding.biasText.text = getSimpleLabel(source.biasLabel, "")
        binding.biasText.background = getBiasBackground(source.biasLabel.uppercase(Locale.US), leftColor, rightColor, centerColor)
        binding.biasText.setTextColor(getBiasTextColor(source.biasLabel.uppercase(Locale.US)))
        binding.biasText.isVisible = source.biasLabel.isNotEmpty()

        binding.locationText.text = source.locationLabel
        binding.locationText.isVisible = source.locationLabel.isNotEmpty()

        // Factuality has three outcomes. If it is locked and the feature is off, a lock label is
        // shown that opens the subscription dialog. If the label is non-empty and the feature is
        // on, the coloured label is shown. Otherwise the view is hidden. A locked source with the
        // feature enabled falls into the second or third case.
        val factualityFeatureEnabled =
            environment.featureStorage
                .getFeature(
                    "factualityData",
                ).enabled
        if (source.factualityLocked && !factualityFeatureEnabled) {
            binding.timeText.text = getString(R.string.locked_factuality)
            val lockImage = ContextCompat.getDrawable(this, R.drawable.ic_lock_small)
            binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, lockImage, null)
            binding.timeText.compoundDrawablePadding = dpToPx(2)
            binding.timeText.setTextViewDrawableColor(R.color.textColor)
            binding.timeText.setOnClickListener {
                navigation.openSubscriptionForEventInteractionDialog(
                    this@EventGlobeSourceActivity,
                    getString(R.string.subscribe_factuality_explanation_text),
                )
            }
            binding.timeText.isVisible = true
        } else {
            val factualityLabel = source.factualityLabel
            if (factualityLabel.isNotEmpty() && factualityFeatureEnabled) {
                // Clears any lock icon left on this view by a previously bound locked source.
                binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.timeText.isVisible = true
                binding.timeText.text = factualityLabel
                binding.timeText.background = getFactualityTextBackground(this, factualityLabel)
                binding.timeText.setTextColor(getFactualityTextColor(factualityLabel, this))
            } else {
                binding.timeText.isVisible = false
            }
        }
        // The "not available" text appears only when all three labels are empty. INVISIBLE, rather
        // than GONE, keeps its space in the layout.
        binding.biasNotAvailable.visibility =
            if (source.factualityLabel.isEmpty() &&
                source.locationLabel.isEmpty() &&
                source.biasLabel.isEmpty()
            ) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }

    /**
     * Returns null for any label outside the seven constants, for example an empty label, so no
     * bias background is drawn.
     */
    private fun getBiasBackground(
        biasId: String,
        leftColor: String,
        rightColor: String,
        centerColor: String,
    ): Drawable? {
        val color =
            when (biasId) {
                LEFT, LEAN_LEFT, FAR_LEFT -> {
                    leftColor
                }

                RIGHT, FAR_RIGHT, LEAN_RIGHT -> {
                    rightColor
                }

                CENTER -> {
                    centerColor
                }

                else -> {
                    null
                }
            }
        return color?.let { getBiasDrawableWithoutPaddingAndSmallRadius(it) }
    }

    /**
     * The left and right variants get white text over their coloured background. CENTER and
     * unknown labels get black text.
     */
    private fun getBiasTextColor(bias: String): Int =
        when (bias) {
            LEFT, RIGHT, LEAN_LEFT, LEAN_RIGHT, FAR_LEFT, FAR_RIGHT -> {
                ContextCompat.getColor(this, R.color.universalWhite)
            }

            else -> {
                ContextCompat.getColor(this, R.color.universalBlack)
            }
        }

    /**
     * The runnable is kept in a field so that scheduleHideLoading can remove the exact instance it
     * posted earlier.
     */
    private val loadingHideRunnable = Runnable { binding.loadingContainer.loadingProgress.gone() }

    private fun scheduleHideLoading() {
        // The spinner is hidden three seconds after the latest selection; an earlier pending hide
        // is cancelled.
        binding.root.removeCallbacks(loadingHideRunnable)
        binding.root.postDelayed(loadingHideRunnable, 3000)
    }

    /**
     * Each call cancels the previous job, so the arrows hide 10 seconds after the most recent
     * call. The job runs in lifecycleScope and ends with the activity.
     */
    private var hideArrowsJob: Job? = null

    private fun startArrowAutoHide() {
        hideArrowsJob?.cancel()

        hideArrowsJob =
            lifecycleScope.launch {
                delay(10_000)

                // Once hidden, the arrows are shown again only when the sources LiveData emits
                // more than one source.
                binding.leftArrow.gone()
                binding.rightArrow.gone()
            }
    }

    /**
     * Inflates the event popup and shows it over the decor view with no gravity and a 0,0 offset.
     * Any exception from inflating or showing is printed and swallowed, so a failure simply skips
     * the popup.
     */
    private fun showEventPopup() {
        try {
            val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView: View =
                layoutInflater.inflate(
                    R.layout.source_popup_layout,
                    null,
                )
            // -1 is the MATCH_PARENT value, so the popup covers the whole window.
            val widthPixels = -1
            val heightPixels = -1
            popupWindow =
                PopupWindow(
                    popupView,
                    widthPixels,
                    heightPixels,
                )
            popupWindow?.showAtLocation(window.decorView.rootView, 0, 0, 0)
            val closeButton = ViewCompat.requireViewById<TextView>(popupView, R.id.popupCloseButton)
            closeButton.setOnClickListener(eventPopupCloseListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds and shows the reader popup the same way as the event popup, but its close button ends
     * the chain.
     */
    private fun showReaderPopup() {
        try {
            val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView: View =
                layoutInflater.inflate(
                    R.layout.reader_popup_layout,
                    null,
                )
            val widthPixels = -1
            val heightPixels = -1
            popupWindow =
                PopupWindow(
                    popupView,
                    widthPixels,
                    heightPixels,
                )
            popupWindow?.showAtLocation(window.decorView.rootView, 0, 0, 0)
            val closeButton = ViewCompat.requireViewById<TextView>(popupView, R.id.popupCloseButton)
            closeButton.setOnClickListener(readerPopupCloseListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every resume re-checks the popup flags. Once both flags are set, nothing is shown.
     */
    override fun onResume() {
        super.onResume()
        maybeShowEventPopup()
    }

    /**
     * Dismissing first ensures a popup still on screen does not outlive the activity's window.
     */
    override fun onDestroy() {
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroy()
    }

    /**
     * The flag is written as soon as the show is scheduled, one second ahead, so the event popup
     * is offered at most once. After it has been seen, the reader popup is considered directly.
     */
    private fun maybeShowEventPopup() {
        if (!preferences.getBooleanValue("source_pop_up", false)) {
            val delay = (1 * 1000).toLong()
            binding.iconView.postDelayed({ showEventPopup() }, delay).also {
                preferences.setBooleanValue("source_pop_up", true)
            }
        } else {
            maybeShowReaderPopup()
        }
    }

    /**
     * The reader popup is offered only to pro users, and only once, using the same
     * schedule-then-flag pattern.
     */
    private fun maybeShowReaderPopup() {
        if (preferences.user.isPro() && !preferences.getBooleanValue("reader_pop_up", false)) {
            val delay = (1 * 1000).toLong()
            binding.readerFab
                .postDelayed({ showReaderPopup() }, delay)
                .also {
                    preferences.setBooleanValue("reader_pop_up", true)
                }
        }
    }

    /**
     * The pager's current item is the reference position; the local variable named layoutManager
     * is the pager. At position 0 nothing happens. Otherwise the pager animates back one page, the
     * strip recentres, and the chip is marked selected.
     */
    private fun scrollToPreviousSource() {
        val layoutManager = binding.sourcePager

        val currentPosition = layoutManager.currentItem

        if (currentPosition > 0) {
            val previousPosition = currentPosition - 1

            binding.sourcePager.setCurrentItem(previousPosition, true)
            scrollToSource(previousPosition)
            sourceAdapter.selectedPosition = previousPosition
        }
    }

    /**
     * The upper bound comes from the strip adapter, which holds the same list as the pager. With 3
     * sources and position 2, 2 < 2 is false, so nothing moves.
     */
    private fun scrollToNextSource() {
        val layoutManager = binding.sourcePager

        val currentPosition = layoutManager.currentItem

        if (currentPosition < sourceAdapter.itemCount - 1) {
            val nextPosition = currentPosition + 1

            binding.sourcePager.setCurrentItem(nextPosition, true)
            scrollToSource(nextPosition)
            sourceAdapter.selectedPosition = nextPosition
        }
    }

    /**
     * Back closes the screen, and share passes this activity to the model.
     */
    private fun setupClickListeners() {
        binding.backFab.setOnClickListener { finish() }
        binding.shareFab.setOnClickListener {
            eventSourceModel.share(this)
        }
    }

    /**
     * Wraps the name in single quotes and inserts it into the redirecting_to string. Only the
     * quoted name is styled: bold, sohne font and 1.3× size. The spinner stays visible until the
     * posted hide runnable fires.
     */
    private fun showRedirectingText(source: String) {
        val sourceName = "'$source'"
        binding.loadingContainer.loadingProgress.visible()
        val styledText = StyledText(getString(R.string.redirecting_to, sourceName))
        styledText.setBold(sourceName)
        styledText.setFont(sourceName, this, R.font.sohne)
        styledText.setSize(sourceName, 1.3f)
        binding.loadingContainer.loadingText.text = styledText
    }

    /**
     * Called only from the sources observer when there are at least two sources.
     */
    private fun showArrows() {
        binding.leftArrow.visible()
        binding.rightArrow.visible()
    }
}
