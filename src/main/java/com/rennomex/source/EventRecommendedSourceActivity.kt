/*
 * Shows the sources that covered one event and lets the user step between them. The event and
 * starting source ids arrive as intent extras and go to EventRecommendedSourceModel. The model's
 * sources list fills both a ViewPager2 of source pages and a horizontal strip of source chips, so
 * the two share positions. The model's selected source drives the header, the
 * bias/location/factuality labels, a short loading overlay and the position of both views. Page
 * changes, arrow taps and chip taps all move the pager, whose callback reports the new position
 * back to the model. First-run tip popups and auto-hiding arrows are layered on top.
 */
package com.rennomex.source

import androidx.core.view.ViewCompat

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
import com.rennomex.source.viewmodel.EventRecommendedSourceModel
import com.rennomex.source.viewmodel.SourceViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import vc.ucic.BaseDragActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.StyledText

/**
 * Drag-to-dismiss behaviour comes from BaseDragActivity; the overrides below say when a drag may
 * start.
 */
class EventRecommendedSourceActivity : BaseDragActivity(), ViewPager.OnPageChangeListener {

    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var viewModelFactory: SourceViewModelFactory

    private lateinit var binding: ActivitySourceBinding

    /**
     * Bias colours are read once in onCreate and passed to getBiasBackground; only the center
     * colour depends on night mode.
     */
    private lateinit var leftColor: String

    private lateinit var rightColor: String

    private lateinit var centerColor: String

    /**
     * Pending coroutine that hides the arrows; kept so each restart can cancel the previous one.
     */
    private var arrowHideJob: Job? = null

    /**
     * Holds whichever tip popup was shown last, source or reader; onDestroy dismisses it.
     */
    private var popupWindow: PopupWindow? = null

    private lateinit var eventModel: EventRecommendedSourceModel

    private lateinit var sourceDetailsAdapter: EventSourceDetailsAdapter

    private lateinit var sourceViewAdapter: SourceViewAdapter

    /**
     * Both ids are set only from the intent extras in onCreate; broadcastSourceSelected reads
     * eventId later.
     */
    private lateinit var eventId: String

    private lateinit var sourceId: String

    /**
     * Closing the source tip chains into the reader tip check, so on a first run the reader tip
     * can follow straight after.
     */
    private val popupCloseListener =
        View.OnClickListener { view ->
            onPopupCloseClicked(view)
        }

    /**
     * Closing the reader tip only dismisses it; nothing else is chained.
     */
    private val readerPopupCloseListener =
        View.OnClickListener { view ->
            dismissPopup(view)
        }

    /**
     * Registered on the ViewPager2 in onCreate, this receives page events. Any scroll-state change
     * re-expands the app bar so the header stays visible.
     */
    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.appbar.setExpanded(true, true)
            }

            // Each scroll callback restarts the 10 second arrow-hide timer. This only delays
            // hiding: it never re-shows arrows that are already gone.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                restartArrowHideTimer()
            }

            // Reports the new page to the model, whose selected-source LiveData then drives
            // onSelectedSourceChanged.
            override fun onPageSelected(position: Int) {
                eventModel.selectSource(position)
                binding.appbar.setExpanded(true, true)
            }
        }

    /**
     * Edge-to-edge and injection run before super.onCreate, so the injected environment and
     * factory are ready for the setup below.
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

        leftColor = environment.colorPreferences.getLeftColor()
        rightColor = environment.colorPreferences.getRightColor()
        centerColor = environment.colorPreferences.getCenterColor(preferences.isNightModeEnabled)

        eventModel =
            ViewModelProvider(this, viewModelFactory)[EventRecommendedSourceModel::class.java]
        setupClickListeners()

        sourceViewAdapter = SourceViewAdapter(this)
        binding.sourcePager.adapter = sourceViewAdapter
        binding.sourcePager.registerOnPageChangeCallback(pageChangeListener)
        // Swiping is disabled, so the page changes only through code: arrows, chip taps and
        // selection updates.
        binding.sourcePager.isUserInputEnabled = false

        sourceDetailsAdapter =
            EventSourceDetailsAdapter(environment, object : SourceSelector {
                override fun openSourceProfile(source: Source?) {
                    multiplatformLogger.trackOpenInterest(source?.name ?: "", "Source")
                    navigation.openInterestActivity(
                        this@EventRecommendedSourceActivity,
                        source?.interestId.orEmpty(),
                    )
                }

                // Tapping a chip first centres it and binds its details. Tapping the chip that is
                // already selected opens the profile; any other chip moves the pager, which
                // reports to the model through onPageSelected.
                override fun selectSource(position: Int) {
                    scrollToSource(position)
                    if (sourceDetailsAdapter.isSelected(position)) {
                        eventModel.openProfile(this@EventRecommendedSourceActivity)
                    } else {
                        binding.sourcePager.currentItem = position
                    }
                }
            })

        binding.eventSourceRecycleView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.eventSourceRecycleView.addItemDecoration(
            LeftItemDecoration(resources.getDimensionPixelOffset(R.dimen.ui_margin_8dp)),
        )
        binding.eventSourceRecycleView.adapter = sourceDetailsAdapter

        // Observers are tied to this activity's lifecycle, so updates arrive only while it is at
        // least started.
        eventModel.getSelectedSourceLiveData().observe(
            this,
        ) { source: Source -> onSelectedSourceChanged(source) }
        eventModel.getSourcesLiveData().observe(
            this,
        ) { sources: List<Source> -> onSourcesLoaded(sources) }

        // newIntent stores both ids as Strings, which these casts expect. Without extras nothing
        // is fetched and both ids stay unset.
        intent?.extras?.let {
            eventId = it.getSerializable("eventId") as String
            sourceId = it.getSerializable("sourceId") as String

            eventModel.fetchEventForSource(eventId, sourceId)
        }
    }

    /**
     * Mirrors pageChangeListener for the ViewPager.OnPageChangeListener interface this class
     * implements; the ViewPager2 reports through pageChangeListener instead.
     */
    override fun onPageScrollStateChanged(state: Int) {
        binding.appbar.setExpanded(true, true)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        restartArrowHideTimer()
    }

    override fun onPageSelected(position: Int) {
        eventModel.selectSource(position)
        binding.appbar.setExpanded(true, true)
    }

    /**
     * Tip popups are checked on every resume; the preference flags keep each one to a single
     * showing.
     */
    override fun onResume() {
        super.onResume()

        maybeShowSourcePopup()
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the popup window from outliving the activity's
        // window.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroy()
    }

    override fun getRootView(): View = findViewById<View>(R.id.source_screen)!!

    /**
     * Dragging to the right is never allowed.
     */
    override fun canSlideRight(
        x: Float,
        y: Float,
    ): Boolean = false

    override fun onSlidingStarted() {}

    override fun onSlidingFinished() {}

    /**
     * Walks fragments from the last added back to the first, and the first resumed one decides.
     * Only a resumed DismissableFragment returning true allows the drag; no resumed fragment means
     * false.
     */
    override fun canSlideDown(deltaY: Float): Boolean {
        val fragments = supportFragmentManager.fragments
        for (i in fragments.indices.reversed()) {
            val currentTab = fragments[i]
            if (currentTab.isResumed) {
                return (currentTab as? DismissableFragment)
                    ?.canSlideDown() == true
            }
        }
        return false
    }

    private fun showSourcePopupLater() {
        showSourcePopup()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSubscribeClicked(view: View) {
        navigation.openSubscriptionForEventInteractionDialog(
            this,
            getString(R.string.subscribe_factuality_explanation_text),
        )
    }

    /**
     * Both adapters get the same list, so pager pages and strip chips share indices. Arrows and
     * their listeners are only set up when there are at least two sources; with zero or one, they
     * are left as they were.
     */
    private fun onSourcesLoaded(list: List<Source>) {
        sourceViewAdapter.setEventSources(list)
        sourceDetailsAdapter.setEventSource(list)
        binding.eventSourceRecycleView.visibility = View.VISIBLE
        if (list.size > 1) {
            showNavigationArrows()
            binding.leftArrow.setOnClickListener { view ->
                onLeftArrowClicked(
                    view,
                )
            }
            binding.rightArrow.setOnClickListener { view ->
                onRightArrowClicked(
                    view,
                )
            }
            restartArrowHideTimer()
        }
    }

    private fun dismissPopup(view: View) {
        popupWindow?.dismiss()
    }

    /**
     * Runs on every model selection. It shows the "redirecting" overlay and schedules its hide,
     * then updates the header and buttons. Finally it moves the pager and strip to the source's
     * position.
     */
    private fun onSelectedSourceChanged(source: Source) {
        showRedirectingText(source.name)
        scheduleHideLoading()
        PicassoUtils.loadAvatarWithCircleShadowTransformation(
            source.icon,
            R.drawable.ic_events_news,
            binding.iconView,
        )
        binding.titleView.text = source.name
        binding.iconView.setOnClickListener { view ->
            openSourceInterest(
                source,
                view,
            )
        }
        binding.shareFab.visible()
        binding.translateFab.visible()
        binding.readerFab.visible()
        // A result of -1 means the strip's list has no such source, so the pager, the strip scroll
        // and the chip highlight are left unchanged.
        val sourcePosition = sourceDetailsAdapter.getEventSourcePosition(source)
        if (sourcePosition != -1) {
            binding.sourcePager.currentItem = sourcePosition
            scrollToSource(sourcePosition)
            sourceDetailsAdapter.selectedPosition = sourcePosition
        }
        binding.labels.visible()
        // The grond button closes this screen and hands the chosen source back through a local
        // broadcast.
        binding.grondButton.setOnClickListener { view ->
            broadcastSourceSelected(
                source,
                view,
            )
        }
    }

    private fun onShareClicked(view: View) {
        eventModel.share(this)
    }

    private fun showReaderPopupLater() {
        showReaderPopup()
    }

    /**
     * Scrolls the chip so its left edge sits (screen width − 70dp)/2 from the start, centring a
     * 70dp-wide item. For example, at 1080px with 70dp = 210px, the offset is 435px. It also
     * rebinds the labels for that position, so every caller refreshes the details.
     */
    private fun scrollToSource(position: Int) {
        val offset =
            (ScreenHelper.getScreenWidthNoContext() - ScreenHelper.dpToPx(70)) / 2
        (binding.eventSourceRecycleView.layoutManager as LinearLayoutManager?)!!
            .scrollToPositionWithOffset(position, offset)
        bindSourceDetails(sourceDetailsAdapter.getSource(position))
    }

    /**
     * The flag is written at once, before the popup appears, so even a failed show never repeats.
     * On later resumes the reader tip is checked instead.
     */
    private fun maybeShowSourcePopup() {
        if (!preferences.getBooleanValue("source_pop_up", false)) {
            binding.iconView.postDelayed({ showSourcePopupLater() }, 1000)
            preferences.setBooleanValue("source_pop_up", true)
        } else {
            maybeShowReaderPopup()
        }
    }

    /**
     * The reader tip is only for pro users and shows at most once, one second after the check.
     */
    private fun maybeShowReaderPopup() {
        if (preferences.user.isPro() &&
            !preferences.getBooleanValue(
                "reader_pop_up",
                false,
            )
        ) {
            binding.readerFab.postDelayed({ showReaderPopupLater() }, 1000)
            preferences.setBooleanValue("reader_pop_up", true)
        }
    }

    /**
     * Bias labels are upper-cased with Locale.US so they match the companion constants whatever
     * the device locale. Unknown labels get no background and black text.
     */
    private fun bindSourceDetails(source: Source) {
        binding.biasText.text = getSimpleLabel(source.biasLabel, "")
        binding.biasText.background =
            getBiasBackground(
                source.biasLabel.uppercase(Locale.US),
                leftColor,
                rightColor,
                centerColor,
            )
        binding.biasText.setTextColor(
            getBiasTextColor(
                source.biasLabel.uppercase(Locale.US),
                this,
            ),
        )
        binding.biasText.visibility = if (source.biasLabel.isEmpty()) View.GONE else View.VISIBLE

        binding.locationText.text = source.locationLabel
        binding.locationText.visibility =
            if (source.locationLabel.isEmpty()) View.GONE else View.VISIBLE

        // Factuality has three cases. It shows a lock that opens the subscription dialog when the
        // source is locked and the feature is off. It shows a coloured label when a label exists
        // and the feature is on. Otherwise it is hidden.
        var factualityFeatureEnabled =
            environment.featureStorage.getFeature("factualityData").enabled
        if (source.factualityLocked && !factualityFeatureEnabled) {
            binding.timeText.text = getString(R.string.locked_factuality)
            val img = ContextCompat.getDrawable(this, R.drawable.ic_lock_small)
            binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null)
            binding.timeText.compoundDrawablePadding = dpToPx(2)
            binding.timeText.setTextViewDrawableColor(R.color.textColor)
            binding.timeText.setOnClickListener { view ->
                onSubscribeClicked(
                    view,
                )
            }
            binding.timeText.visibility = View.VISIBLE
        } else if (source.factualityLabel.isNotEmpty() && factualityFeatureEnabled) {
            binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.timeText.visibility = View.VISIBLE
            binding.timeText.text = source.factualityLabel
            binding.timeText.background =
                getFactualityTextBackground(
                    this,
                    source.factualityLabel,
                )
            binding.timeText.setTextColor(
                getFactualityTextColor(source.factualityLabel, this),
            )
        } else {
            binding.timeText.visibility = View.GONE
        }

        // The "not available" note uses INVISIBLE rather than GONE when any label exists, so it
        // still takes up its space. It only shows when all three labels are empty.
        binding.biasNotAvailable.visibility =
            if (source.factualityLabel.isNotEmpty() ||
                source.locationLabel.isNotEmpty() ||
                source.biasLabel.isNotEmpty()
            ) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
    }

    /**
     * All three left labels use leftColor and all three right labels use rightColor. CENTER uses
     * centerColor, and any other label gets no background.
     */
    private fun getBiasBackground(
        biasLabel: String,
        leftColor: String,
        rightColor: String,
        centerColor: String,
    ): Drawable? =
        when (biasLabel) {
            LEAN_LEFT, LEFT, FAR_LEFT -> getBiasDrawableWithoutPaddingAndSmallRadius(leftColor)
            RIGHT, FAR_RIGHT, LEAN_RIGHT -> getBiasDrawableWithoutPaddingAndSmallRadius(rightColor)
            CENTER -> getBiasDrawableWithoutPaddingAndSmallRadius(centerColor)
            else -> null
        }

    /**
     * Labels on a coloured left or right background get white text. CENTER and unknown labels get
     * black.
     */
    private fun getBiasTextColor(
        biasLabel: String,
        context: Context,
    ): Int =
        when (biasLabel) {
            LEAN_LEFT, LEFT, RIGHT, FAR_RIGHT, LEAN_RIGHT, FAR_LEFT -> {
                ContextCompat.getColor(
                    context,
                    R.color.universalWhite,
                )
            }

            else -> ContextCompat.getColor(context, R.color.universalBlack)
        }

    /**
     * A single Runnable instance is kept so removeCallbacks in scheduleHideLoading can cancel the
     * pending hide; a new lambda each time could not be removed.
     */
    private val loadingHideRunnable = Runnable { hideLoading() }

    private fun scheduleHideLoading() {
        // Each selection restarts the 3 second hide, cancelling any earlier pending one.
        binding.root.removeCallbacks(loadingHideRunnable)
        binding.root.postDelayed(loadingHideRunnable, 3000)
    }

    /**
     * lifecycleScope cancels the job when the activity is destroyed, so the delayed hide never
     * touches the views after that.
     */
    private fun restartArrowHideTimer() {
        arrowHideJob?.cancel()
        arrowHideJob = lifecycleScope.launch {
            delay(10000L)
            binding.leftArrow.gone()
            binding.rightArrow.gone()
        }
    }

    /**
     * Shows a full-screen tip over the decor view. Any failure while inflating or showing is only
     * printed, so the tip is simply skipped.
     */
    private fun showSourcePopup() {
        try {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.source_popup_layout, null)
            popupWindow =
                PopupWindow(
                    popupView,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                )

            popupWindow!!.showAtLocation(window.decorView.rootView, Gravity.NO_GRAVITY, 0, 0)

            val popupCloseButton = ViewCompat.requireViewById<TextView>(popupView, R.id.popupCloseButton)
            popupCloseButton.setOnClickListener(popupCloseListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showReaderPopup() {
        try {
            // Inflate the reader_popup_layout.xml
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.reader_popup_layout, null)

            // Create the popup window
            popupWindow =
                PopupWindow(
                    popupView,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                )

            popupWindow!!.showAtLocation(window.decorView.rootView, Gravity.NO_GRAVITY, 0, 0)

            val popupCloseButton = ViewCompat.requireViewById<TextView>(popupView, R.id.popupCloseButton)
            popupCloseButton.setOnClickListener(readerPopupCloseListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends two tracking events, with a missing article id sent as an empty string, then opens the
     * interest screen with the tapped view's context.
     */
    private fun openSourceInterest(
        source: Source,
        view: View,
    ) {
        multiplatformLogger.trackOpenInterest(source.name, "Source")
        logger.trackArticleSourceMore(source.interestId, source.articleId ?: "")
        navigation.openInterestActivity(view.context, source.interestId)
    }

    /**
     * Only receivers registered with LocalBroadcastManager in this process for "ground-event" get
     * this. The event id travels under the key "articleId", and the activity finishes right after
     * sending.
     */
    private fun broadcastSourceSelected(
        source: Source,
        view: View,
    ) {
        val intent = Intent("ground-event")
        intent.putExtra("sourceInterestId", source.interestId)
        intent.putExtra("articleId", eventId)
        val broadMan = LocalBroadcastManager.getInstance(this)
        broadMan.sendBroadcast(intent)
        finish()
    }

    private fun onLeftArrowClicked(view: View) {
        goToPreviousSource()
    }

    private fun onRightArrowClicked(view: View) {
        goToNextSource()
    }

    /**
     * Stops at the first source. Besides moving the pager, it updates the strip's scroll and
     * highlight directly.
     */
    private fun goToPreviousSource() {
        val currentPosition = binding.sourcePager.currentItem
        if (currentPosition > 0) {
            val newPosition = currentPosition - 1
            binding.sourcePager.setCurrentItem(newPosition, true)
            scrollToSource(newPosition)
            sourceDetailsAdapter.selectedPosition = newPosition
        }
    }

    /**
     * Stops at the last index of the strip's items. For example, with 5 sources at position 4,
     * nothing happens.
     */
    private fun goToNextSource() {
        val currentPosition = binding.sourcePager.currentItem
        val totalSources = sourceDetailsAdapter.itemCount
        if (currentPosition < totalSources - 1) {
            val newPosition = currentPosition + 1
            binding.sourcePager.setCurrentItem(newPosition, true)
            scrollToSource(newPosition)
            sourceDetailsAdapter.selectedPosition = newPosition
        }
    }

    private fun setupClickListeners() {
        binding.backFab.setOnClickListener { view ->
            onBackClicked(
                view,
            )
        }
        binding.shareFab.setOnClickListener { view ->
            onShareClicked(
                view,
            )
        }
    }

    /**
     * The name is wrapped in single quotes, and bold, font and 1.3× size are applied to that
     * quoted part only.
     */
    private fun showRedirectingText(sourceTitle: String) {
        val source = "'$sourceTitle'"

        binding.loadingContainer.loadingProgress.visible()

        val redirectingText = StyledText(getString(R.string.redirecting_to, source))
        redirectingText.setBold(source)
        redirectingText.setFont(source, this, R.font.sohne)
        redirectingText.setSize(source, 1.3f)

        binding.loadingContainer.loadingText.setText(redirectingText)
    }

    private fun showNavigationArrows() {
        binding.leftArrow.visible()
        binding.rightArrow.visible()
    }

    private fun onPopupCloseClicked(view: View) {
        popupWindow?.dismiss()
        maybeShowReaderPopup()
    }

    private fun hideLoading() {
        binding.loadingContainer.loadingProgress.gone()
    }

    /**
     * The bias constants must equal the upper-cased labels, spaces included, for the when branches
     * to match.
     */
    companion object {
        const val LEFT: String = "LEFT"
        const val RIGHT: String = "RIGHT"
        const val CENTER: String = "CENTER"
        const val FAR_LEFT: String = "FAR LEFT"
        const val LEAN_LEFT: String = "LEAN LEFT"
        const val FAR_RIGHT: String = "FAR RIGHT"
        const val LEAN_RIGHT: String = "LEAN RIGHT"

        /**
         * The extra keys here must match the ones onCreate reads.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            eventId: String,
            sourceId: String,
        ): Intent {
            val intent = Intent(context, EventRecommendedSourceActivity::class.java)
            intent.putExtra("eventId", eventId)
            intent.putExtra("sourceId", sourceId)
            return intent
        }
    }
}
