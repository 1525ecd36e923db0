/*
 * Shows the sources behind one event in one of two UIs, chosen once by shouldUpdateArticleScreen:
 * a Compose screen built by createComposeSourceView, or a view-based layout with a ViewPager2 of
 * source pages above a horizontal RecyclerView strip of source chips. In the view path, onCreate
 * reads the intent extras and asks EventSourceModel to fetch. Its sourcesLiveData then fills both
 * adapters with the same list, and its selectedSourceLiveData drives onSourceSelected, which keeps
 * the pager, strip, bias labels and loading overlay in step. The cached updateArticleScreenUi
 * decides whether onResume and onDestroy touch view-path state, and it is saved across recreation.
 * One-time popups are gated by two preference flags and chained so that the reader popup follows
 * the source popup.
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
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.rennomex.core.ui.applyEdgeToEdgeMarginOnBCV
import com.rennomex.core.ui.applyEdgeToEdgeOnRV
import com.rennomex.core.ui.divider.LeftItemDecoration
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutPaddingAndSmallRadius
import com.rennomex.core.ui.setTextViewDrawableColor
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.web.showSourceWithCustomTabs
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.briefing.registerDigestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.screens.BrowserNotAvailableScreen
import com.rennomex.multiplatform.ui.compose.screens.SourceScreenV1Route
import com.rennomex.multiplatform.ui.core.isPro
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.tracking.trackArticleSourceMore
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.multiplatform.ui.viewmodel.SourceScreenRequest
import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails
import com.rennomex.multiplatform.ui.viewmodel.SourceViewModel
import com.rennomex.source.adapter.EventSourceDetailsAdapter
import com.rennomex.source.adapter.SourceViewAdapter
import com.rennomex.source.adapter.util.SourceSelector
import com.rennomex.source.dagger.InjectorForSource
import com.rennomex.source.databinding.ActivitySourceBinding
import com.rennomex.source.utils.checkWebViewIsPresent
import com.rennomex.source.utils.getFactualityTextBackground
import com.rennomex.source.utils.getFactualityTextColor
import com.rennomex.source.viewmodel.EventSourceModel
import com.rennomex.source.viewmodel.SourceViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vc.ucic.BaseDragActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.SnackbarUtils
import vc.ucic.utils.StyledText
import java.util.Locale
import javax.inject.Inject

/**
 * The lateinit view-path fields (binding, eventSourceModel and both adapters) are assigned only
 * when onCreate does not take the Compose branch, so any code that touches them must run only on
 * the view path.
 */
class EventSourceActivity : BaseDragActivity() {
    /**
     * Consulted by shouldUpdateArticleScreen only when neither saved state nor the intent carries
     * the UI choice.
     */
    @Inject
    lateinit var betaMembership: BetaMembership

    /**
     * Both ids come from the intent extras in onCreate and default to an empty string when the key
     * is missing; they are left unassigned when the intent has no extras at all.
     */
    private lateinit var eventId: String
    private lateinit var sourceId: String
    private lateinit var sourceViewAdapter: SourceViewAdapter
    private lateinit var eventSourceModel: EventSourceModel
    private lateinit var sourceAdapter: EventSourceDetailsAdapter
    private lateinit var binding: ActivitySourceBinding
    /**
     * The three colour strings are read once in onCreate and passed to biasBackground; null is
     * allowed and simply forwarded.
     */
    private var leftColor: String? = null
    private var rightColor: String? = null
    private var centerColor: String? = null
    /**
     * Holds whichever popup was shown last; the source and reader popups share this reference, and
     * it is dismissed by the close listeners and in onDestroy.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Comes from the "broadcast" extra and decides in onGrondButtonClick whether to send a local
     * broadcast or open the event screen directly.
     */
    private var broadcast = false
    /**
     * Null until shouldUpdateArticleScreen runs; true means the Compose UI, false means the view
     * UI. Callers compare it with false, so null also skips view-path work.
     */
    private var updateArticleScreenUi: Boolean? = null
    /**
     * Passed on to every navigation call so that the opened screens get the same tab value; it is
     * empty when the extra is absent.
     */
    private var analyticsTab = ""
    /**
     * The single pending arrow-hide timer; startHideArrowsTimer cancels it before starting a new
     * one, so at most one runs.
     */
    private var hideArrowsJob: Job? = null

    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var viewModelFactory: SourceViewModelFactory

    /**
     * Registered on the pager by onSourceSelected. It also fires for programmatic page changes,
     * because user swiping is disabled there.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Fires on every scroll frame, so the arrows hide ten seconds after the last
                // movement. Restarting the timer does not re-show arrows that are already hidden.
                startHideArrowsTimer()
            }

            override fun onPageSelected(position: Int) {
                // The page index matches the strip's index because onSourcesChanged hands the same
                // list to both adapters.
                eventSourceModel.selectSource(position)
                // Re-expands the app bar with animation whenever a new page becomes current.
                binding.appbar.setExpanded(true, true)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Runs on every state change (idle, dragging, settling), so a collapsed app bar is
                // expanded even when the page does not change.
                binding.appbar.setExpanded(true, true)
            }
        }

    /**
     * The job runs in lifecycleScope, so it is cancelled automatically when the activity is
     * destroyed. onDestroy also cancels it explicitly.
     */
    private fun startHideArrowsTimer() {
        hideArrowsJob?.cancel()
        hideArrowsJob = lifecycleScope.launch {
            delay(10000L)
            binding.leftArrow.gone()
            binding.rightArrow.gone()
        }
    }

    /**
     * Returns false regardless of the touch coordinates; canSlideDown below does the same.
     */
    override fun canSlideRight(startX: Float, startY: Float): Boolean = false

    override fun canSlideDown(startY: Float): Boolean = false

    override fun onSlidingStarted() {}

    override fun onSlidingFinished() {}

    /**
     * Order matters: injection happens before super.onCreate so that injected fields are set
     * before any base-class onCreate code runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        InjectorForSource.inject(this)

        super.onCreate(savedInstanceState)
        // Read before the UI branch so that both the Compose and the view path have it.
        analyticsTab = intent.getStringExtra("analytics_tab") ?: ""

        // The Compose branch returns early, which leaves binding, eventSourceModel and the
        // adapters uninitialized; onDestroy and onResume guard for this.
        if (shouldUpdateArticleScreen(savedInstanceState)) {
            setContentView(createComposeSourceView())
            return
        }

        binding = ActivitySourceBinding.inflate(layoutInflater)!!
        setContentView(binding.root)
        binding.sourceContainerCarousel.registerDigestAudioPlayerBottomAnchor()
        applyEdgeToEdgeOnRV(binding.sourceScreen)
        applyEdgeToEdgeMarginOnBCV(binding.eventSourceRecycleView)

        leftColor = environment.colorPreferences.getLeftColor()
        rightColor = environment.colorPreferences.getRightColor()
        // Only the centre colour depends on night mode; the left and right colours are fixed.
        centerColor = environment.colorPreferences.getCenterColor(preferences.isNightModeEnabled)

        // Scoped to this activity through the injected factory, so it survives configuration
        // changes.
        eventSourceModel =
            ViewModelProvider(this, viewModelFactory)[EventSourceModel::class.java]

        setupButtons()

        sourceViewAdapter = SourceViewAdapter(this)
        binding.sourcePager.adapter = sourceViewAdapter

        // Callbacks from the chip strip: a chip tap selects or opens a source, and a profile
        // action opens its interest screen.
        sourceAdapter = EventSourceDetailsAdapter(environment, object : SourceSelector {
            override fun selectSource(position: Int) {
                // Any exception thrown inside is caught and dropped, so a bad position makes the
                // tap do nothing instead of crashing.
                runCatching {
                    if (position != -1) {
                        scrollToSource(position)

                        // Tapping an unselected chip moves the pager, which reaches the model
                        // through onPageSelected; tapping the chip that is already selected opens
                        // the profile instead.
                        if (!sourceAdapter.isSelected(position)) {
                            binding.sourcePager.setCurrentItem(position)
                        } else {
                            eventSourceModel.openProfile(this@EventSourceActivity, analyticsTab)
                        }
                    }
                }
            }

            override fun openSourceProfile(source: Source?) {
                // A null source is still tracked and navigated with an empty name and an empty
                // interest id.
                val sourceName = source?.name ?: ""
                multiplatformLogger.trackOpenInterest(sourceName, "Source")
                navigation.openInterestActivity(
                    this@EventSourceActivity,
                    source?.interestId.orEmpty(),
                    analyticsTab
                )
            }
        })

        binding.eventSourceRecycleView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.eventSourceRecycleView.addItemDecoration(
            LeftItemDecoration(resources.getDimensionPixelOffset(R.dimen.ui_margin_8dp))
        )
        binding.eventSourceRecycleView.adapter = sourceAdapter

        // Both observers are bound to this activity's lifecycle, so they stop delivering after it
        // is destroyed.
        eventSourceModel.selectedSourceLiveData
            .observe(this) { source -> this.onSourceSelected(source) }
        eventSourceModel.sourcesLiveData
            .observe(this) { sources -> this.onSourcesChanged(sources) }

        val intent = intent
        val bundleExtra = intent?.extras

        // Without extras nothing is fetched, and the pager and strip stay empty.
        if (bundleExtra != null) {
            eventId = bundleExtra.getString("eventId", "")
            sourceId = bundleExtra.getString("sourceId", "")
            // Unlike buildSourceRequest, which falls back to SortOder.UNKNOWN, this cast needs a
            // "sort" extra to be present; newIntent always supplies one.
            val sort = bundleExtra.getSerializable("sort") as SortOder
            broadcast = bundleExtra.getBoolean("broadcast")

            // The empty list and "all" match what buildSourceRequest passes on the Compose path.
            eventSourceModel.fetchEventForSource(eventId, sourceId, sort, emptyList(), "all")
            eventSourceModel.trackSourceOpened(eventId)
        }
    }

    /**
     * View-path cleanup runs only when this instance built the view UI. It dismisses any open
     * popup so its window does not outlive the activity, and it detaches the pager callback and
     * both adapters.
     */
    override fun onDestroy() {
        if (updateArticleScreenUi == false && ::binding.isInitialized) {
            hideArrowsJob?.cancel()
            if (popupWindow != null) {
                popupWindow!!.dismiss()
            }
            binding.sourcePager.unregisterOnPageChangeCallback(pageChangeListener)
            binding.sourcePager.adapter = null
            binding.eventSourceRecycleView.adapter = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The popups anchor to binding views, so they are shown only on the view path.
        if (updateArticleScreenUi == false) {
            showReaderPopupIfNeeded()
        }
    }

    /**
     * Runs on each selected-source emission. It shows the redirecting overlay, restarts its
     * three-second hide and fills the header. It then moves the pager and strip to the source's
     * index, if the strip adapter knows the source.
     */
    private fun onSourceSelected(source: Source) {
        showRedirecting(source.name)
        scheduleHideLoading()

        PicassoUtils.loadAvatarWithCircleShadowTransformation(
            source.icon,
            R.drawable.ic_events_news,
            binding.iconView
        )
        binding.titleView.text = source.name

        binding.iconView.setOnClickListener { view: View ->
            onSourceIconClick(
                source,
                view
            )
        }
        binding.shareFab.visible()
        binding.translateFab.visible()
        binding.readerFab.visible()

        // Returns -1 when the source is not in the strip's list. In that case the pager, the strip
        // scroll and the highlighted chip are left as they were.
        val position = sourceAdapter.getEventSourcePosition(source)

        if (position != -1) {
            binding.sourcePager.setCurrentItem(position)
            scrollToSource(position)
            sourceAdapter.selectedPosition = position
        }

        binding.labels.visible()

        // This runs on every selected-source emission; ViewPager2 keeps a list of callbacks, so
        // the listener is removed first to keep a single registration. onDestroy unregisters it.
        binding.sourcePager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.sourcePager.registerOnPageChangeCallback(pageChangeListener)
        // User swipes are disabled, so pages change only through the arrows, chip taps or model
        // emissions.
        binding.sourcePager.isUserInputEnabled = false
        binding.grondButton.setOnClickListener { view: View ->
            onGrondButtonClick(
                source,
                view
            )
        }
    }

    private fun onSourceIconClick(source: Source, view: View) {
        multiplatformLogger.trackOpenInterest(source.name, "Source")
        logger.trackArticleSourceMore(source.interestId, source.articleId ?: "")
        navigation.openInterestActivity(view.context, source.interestId, analyticsTab)
    }

    /**
     * Centres the chip roughly by offsetting it half of (screen width minus 70 dp). For example,
     * with a width of 1080 and a 70 dp value of 210, the offset is (1080 - 210) / 2 = 435 px from
     * the left edge. It then rebinds the labels for that position.
     */
    private fun scrollToSource(position: Int) {
        val itemSize: Int = (ScreenHelper.getScreenWidthNoContext() - ScreenHelper.dpToPx(70)) / 2

        (binding.eventSourceRecycleView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(position, itemSize)

        bindSource(sourceAdapter.getSource(position))
    }

    private fun bindSource(source: Source) {
        // Upper-casing with Locale.US makes the label match the companion constants whatever the
        // device locale; for example, "Lean Left" becomes "LEAN LEFT", which is LEAN_LEFT.
        binding.biasText.text = getSimpleLabel(source.biasLabel, "")
        val biasLabel = source.biasLabel.uppercase(Locale.US)
        binding.biasText.background = biasBackground(biasLabel, leftColor, rightColor, centerColor)
        binding.biasText.setTextColor(biasTextColor(biasLabel, this))
        binding.biasText.visibility = if (source.biasLabel.isEmpty()) View.GONE else View.VISIBLE

        binding.locationText.text = source.locationLabel
        binding.locationText.visibility =
            if (source.locationLabel.isNotEmpty()) View.VISIBLE else View.GONE

        // There are three outcomes: a locked source with the flag off shows a lock and opens the
        // subscription dialog on tap; a non-empty label with the flag on shows the coloured label;
        // every other case hides the view, including a locked source with the flag on but an empty
        // label.
        val isFactualityDataFeatureFlagEnabled =
            environment.featureStorage.getFeature("factualityData").enabled
        if (source.factualityLocked && !isFactualityDataFeatureFlagEnabled) {
            binding.timeText.text = getString(R.string.locked_factuality)

            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_lock_small)
            binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            binding.timeText.compoundDrawablePadding = dpToPx(2)
            binding.timeText.setTextViewDrawableColor(R.color.textColor)
            binding.timeText.setOnClickListener { view: View -> onFactualityClick(view) }
            binding.timeText.visible()
        } else if (source.factualityLabel.isNotEmpty() && isFactualityDataFeatureFlagEnabled) {
            binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.timeText.visible()
            binding.timeText.text = source.factualityLabel
            binding.timeText.background =
                getFactualityTextBackground(this, source.factualityLabel)
            binding.timeText.setTextColor(
                getFactualityTextColor(
                    source.factualityLabel,
                    this
                )
            )
        } else {
            binding.timeText.gone()
        }

        // INVISIBLE rather than GONE keeps the view's space in the layout when at least one label
        // is shown.
        binding.biasNotAvailable.visibility = // Show if all fields are empty
            if (source.factualityLabel.isNotEmpty() ||
                source.locationLabel.isNotEmpty() || source.biasLabel.isNotEmpty()
            ) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Left-leaning labels get the left colour, right-leaning labels the right colour and CENTER
     * the centre colour; any other label, including an empty one, returns null and clears the
     * background.
     */
    private fun biasBackground(
        biasLabel: String, leftColor: String?,
        rightColor: String?, centerColor: String?
    ): Drawable? {
        when (biasLabel) {
            LEFT, FAR_LEFT, LEAN_LEFT ->
                return getBiasDrawableWithoutPaddingAndSmallRadius(leftColor)

            RIGHT, FAR_RIGHT, LEAN_RIGHT ->
                return getBiasDrawableWithoutPaddingAndSmallRadius(rightColor)

            CENTER ->
                return getBiasDrawableWithoutPaddingAndSmallRadius(centerColor)
        }

        return null
    }

    /**
     * Left and right labels get white text; every other label, CENTER included, gets black.
     */
    private fun biasTextColor(biasLabel: String, context: Context): Int =
        when (biasLabel) {
            LEFT, FAR_LEFT, LEAN_LEFT -> ContextCompat.getColor(context, R.color.universalWhite)
            RIGHT, FAR_RIGHT, LEAN_RIGHT -> ContextCompat.getColor(context, R.color.universalWhite)
            else -> ContextCompat.getColor(context, R.color.universalBlack)
        }

    private fun onFactualityClick(view: View) {
        navigation.openSubscriptionForEventInteractionDialog(
            this, getString(R.string.subscribe_factuality_explanation_text)
        )
    }

    /**
     * In broadcast mode it sends a local "ground-event" broadcast carrying the source's interest
     * id, with eventId under "articleId". Otherwise it opens the event screen, but only when both
     * ids are non-null. Both paths then close this screen.
     */
    private fun onGrondButtonClick(source: Source, view: View) {
        if (broadcast) {
            val intent = Intent("ground-event").apply {
                putExtra("sourceInterestId", source.interestId)
                putExtra("articleId", eventId)
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } else {
            safeLet(source.interestId, eventId) { sourceInterestId, articleId ->
                openEventForSource(sourceInterestId, articleId)
            }
        }

        finish()
    }

    /**
     * eventId is passed as the article id, with the source's interest id selected in the opened
     * event screen.
     */
    private fun openEventForSource(sourceInterestId: String, articleId: String) {
        navigation.openEventActivityForEventWithSourceId(
            this, articleId, sourceInterestId, true, analyticsTab
        )
    }

    private fun hideLoading() {
        binding.loadingContainer.loadingProgress.gone()
    }

    private fun setupButtons() {
        binding.backFab.setOnClickListener { view: View -> this.onBackClick(view) }
        binding.shareFab.setOnClickListener { view: View -> this.onShareClick(view) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onShareClick(view: View) {
        eventSourceModel.share(this)
    }

    /**
     * The source name is wrapped in single quotes, and that quoted substring is what gets bold,
     * the sohne font and 1.3x size inside the formatted string.
     */
    private fun showRedirecting(source: String) {
        val redirectText = "'$source'"
        binding.loadingContainer.loadingProgress.visible()
        val text = StyledText(getString(R.string.redirecting_to, redirectText))
        text.setBold(redirectText)
        text.setFont(redirectText, this, R.font.sohne)
        text.setSize(redirectText, 1.3f)
        binding.loadingContainer.loadingText.text = text
    }

    /**
     * A single Runnable instance is needed so that removeCallbacks in scheduleHideLoading can
     * match and cancel the earlier post.
     */
    private val loadingHideRunnable = Runnable { this.hideLoading() }

    private fun scheduleHideLoading() {
        // The loading view hides after three seconds, whatever the page load state. Each selection
        // restarts the hide, cancelling any earlier pending one.
        binding.root.removeCallbacks(loadingHideRunnable)
        binding.root.postDelayed(loadingHideRunnable, 3000L)
    }

    /**
     * Both adapters get the same list, which keeps pager and strip indices aligned. The arrows are
     * shown only for more than one source. For zero or one source they are not re-hidden here, and
     * each call re-sets the listeners and restarts the hide timer.
     */
    private fun onSourcesChanged(sources: List<Source>) {
        sourceViewAdapter.setEventSources(sources)
        sourceAdapter.setEventSource(sources)
        binding.eventSourceRecycleView.visible()
        if (sources.size > 1) {
            showArrows()
            binding.leftArrow.setOnClickListener { view: View -> onLeftArrowClick(view) }
            binding.rightArrow.setOnClickListener { view: View -> onRightArrowClick(view) }
            startHideArrowsTimer()
        }
    }

    private fun showArrows() {
        binding.leftArrow.visible()
        binding.rightArrow.visible()
    }

    /**
     * No-op on the first page (currentItem 0). Otherwise it smooth-scrolls the pager, scrolls the
     * strip and moves the chip highlight to the same index.
     */
    private fun showPreviousSource() {
        val currentItem = binding.sourcePager.currentItem
        if (currentItem > 0) {
            val newPosition = currentItem - 1
            binding.sourcePager.setCurrentItem(newPosition, true)
            scrollToSource(newPosition)
            sourceAdapter.selectedPosition = newPosition
        }
    }

    private fun showNextSource() {
        val currentItem = binding.sourcePager.currentItem
        // The bound uses the strip adapter's count, which equals the pager's because both receive
        // the same list; for example, with 3 sources, currentItem 2 does nothing.
        if (currentItem < sourceAdapter.itemCount - 1) {
            val newPosition = currentItem + 1
            binding.sourcePager.setCurrentItem(newPosition, true)
            scrollToSource(newPosition)
            sourceAdapter.selectedPosition = newPosition
        }
    }

    /**
     * Passed as a callback to the Compose route; it shows a long snackbar on the decor view saying
     * whether the original page or a translation is shown.
     */
    fun showTranslationStatus(showingOriginal: Boolean) {
        SnackbarUtils.make(
            window.decorView, if (showingOriginal) R.string.original_page else R.string.translating_page,
            BaseTransientBottomBar.LENGTH_LONG
        ).show()
    }

    private fun onLeftArrowClick(view: View) = showPreviousSource()
    private fun onRightArrowClick(view: View) = showNextSource()

    /**
     * On the first resume ever, the source popup is posted one second later, and its flag is saved
     * at once, so it is never retried even if the activity leaves before the post runs. On later
     * resumes, only the reader popup check runs.
     */
    private fun showReaderPopupIfNeeded() {
        if (!preferences.getBooleanValue("source_pop_up", false)) {
            binding.iconView.postDelayed({ this.showSourcePopup() }, 1000L)
            preferences.setBooleanValue("source_pop_up", true)
        } else {
            showReaderPopupIfNeededInternal()
        }
    }

    private fun showReaderPopupIfNeededInternal() {
        // Only pro users get the reader popup, and only once; its flag is also saved before the
        // delayed show runs.
        if (preferences.user.isPro() && !preferences.getBooleanValue("reader_pop_up", false)) {
            binding.readerFab.postDelayed({ this.showReaderPopup() }, 1000L)
            preferences.setBooleanValue("reader_pop_up", true)
        }
    }

    private fun showSourcePopup() {
        showSourcePopupWindow()
    }

    private fun showReaderPopup() {
        showReaderPopupWindow()
    }

    /**
     * Full-screen popup drawn over the decor view's root at 0,0. Any exception from inflating or
     * showing it is printed and swallowed, so the popup is simply skipped.
     */
    private fun showSourcePopupWindow() {
        try {
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.source_popup_layout, null)
            popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            popupWindow!!.showAtLocation(window.decorView.rootView, Gravity.NO_GRAVITY, 0, 0)

            ViewCompat.requireViewById<TextView>(popupView, R.id.popupCloseButton)
                .setOnClickListener(popupCloseListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as the source popup but with the reader layout; its close button only dismisses and
     * does not chain to anything else.
     */
    private fun showReaderPopupWindow() {
        try {
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.reader_popup_layout, null)
            popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            popupWindow!!.showAtLocation(window.decorView.rootView, Gravity.NO_GRAVITY, 0, 0)

            ViewCompat.requireViewById<TextView>(popupView, R.id.popupCloseButton)
                .setOnClickListener(readerCloseListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closing the source popup chains straight into the reader popup check, which is how pro users
     * see both popups in sequence on the first visit.
     */
    private val popupCloseListener = View.OnClickListener { view: View ->
        onPopupCloseClick(view)
    }

    private fun onPopupCloseClick(view: View) {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        showReaderPopupIfNeededInternal()
    }

    private val readerCloseListener = View.OnClickListener { view: View -> dismissPopup(view) }

    private fun dismissPopup(view: View) {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
    }

    /**
     * Runs on the factory's IO scope rather than lifecycleScope, so the call is not cancelled when
     * the activity is destroyed. Any failure is only logged.
     */
    fun trackStorySourceOpen(eventId: String) {
        viewModelFactory.coroutineScopeProvider.io.launch {
            try {
                viewModelFactory.sourceApi.trackStorySourceOpen(eventId)
            } catch (e: Throwable) {
                viewModelFactory.multiplatformLogger.logError(e, "Failed to track source screen open")
            }
        }
    }

    /**
     * Passed to the Compose route like trackStorySourceOpen, with the same scope and error
     * handling but a different API call.
     */
    fun trackArticleSourceOpen(eventId: String) {
        viewModelFactory.coroutineScopeProvider.io.launch {
            try {
                viewModelFactory.sourceApi.trackEventSourceOpened(eventId)
            } catch (e: Throwable) {
                viewModelFactory.multiplatformLogger.logError(e, "Failed to track article source open")
            }
        }
    }

    /**
     * Both paths provide this id: the view layout has a source_screen view, and
     * createComposeSourceView assigns R.id.source_screen to the ComposeView.
     */
    override fun getRootView(): View = findViewById<View>(R.id.source_screen)!!

    /**
     * Without a WebView it shows a fallback screen whose action closes the activity. With one, it
     * wires this activity's methods as the route's callbacks.
     */
    @Composable
    private fun ComposeSourceScreen(
        isWebViewPresent: Boolean,
        model: SourceViewModel,
        request: SourceScreenRequest
    ) {
        GroundKmpAppTheme {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.groundColors.backgrounds_page_primary)
                    .navigationBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                if (isWebViewPresent) {
                    SourceScreenV1Route(
                        model,
                        request,
                        true,
                        ::trackStorySourceOpen,
                        ::trackArticleSourceOpen,
                        ::showTranslationStatus,
                        ::finish,
                        ::shareStory,
                        ::openReaderMode,
                        { source -> openSourceProfile(source) }
                    )
                } else {
                    BrowserNotAvailableScreen {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The ViewModel comes from the same factory and is scoped to the activity. Disposing the
     * composition on lifecycle destroy ties the Compose UI to the activity rather than to window
     * attachment.
     */
    fun createComposeSourceView(): View {
        val request = buildSourceRequest()
        val sourceViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[SourceViewModel::class.java]
        val isWebViewPresent = checkWebViewIsPresent()
        val composeView = ComposeView(this)
        composeView.id = R.id.source_screen
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle)
        )
        composeView.setContent {
            ComposeSourceScreen(isWebViewPresent, sourceViewModel, request)
        }
        return composeView
    }

    private fun openSourceProfile(source: Source) {
        navigation.openSourceActivity(this, source.interestId, analyticsTab)
    }

    fun openReaderMode(source: Source) {
        showSourceWithCustomTabs(this, preferences.isNightModeEnabled, source.url)
    }

    fun shareStory(details: SourceShareDetails) {
        shareEvent(
            details.storyId,
            details.title,
            details.shareUrl,
            details.imageUrl,
            this
        )
    }

    /**
     * Every field has a default: missing ids become empty strings, a missing or wrongly typed sort
     * becomes UNKNOWN, and a missing broadcast flag becomes false.
     */
    fun buildSourceRequest(): SourceScreenRequest {
        val extras = intent?.extras
        return SourceScreenRequest(
            extras?.getString("eventId").orEmpty(),
            extras?.getString("sourceId").orEmpty(),
            extras?.getSerializable("sort") as? SortOder ?: SortOder.UNKNOWN,
            emptyList(),
            "all",
            extras?.getBoolean("broadcast") ?: false
        )
    }

    // Saved state takes precedence over the intent extra, then the beta flag; the result is cached.
    fun shouldUpdateArticleScreen(savedInstanceState: Bundle?): Boolean {
        // After the first call, the cached value is returned and the argument is ignored, so the
        // UI choice cannot change within this instance.
        updateArticleScreenUi?.let { return it }

        // The containsKey checks are needed because Bundle.getBoolean returns false for a missing
        // key, which would otherwise hide the fallback. For example, with no saved key and no
        // intent key, the beta membership decides.
        val savedValue = savedInstanceState
            ?.takeIf { it.containsKey(STATE_UPDATE_ARTICLE_SCREEN_UI) }
            ?.getBoolean(STATE_UPDATE_ARTICLE_SCREEN_UI)
        val intentValue = intent?.extras
            ?.takeIf { it.containsKey(STATE_UPDATE_ARTICLE_SCREEN_UI) }
            ?.getBoolean(STATE_UPDATE_ARTICLE_SCREEN_UI)
        return (savedValue ?: intentValue ?: betaMembership.updateArticleScreenUi()).also {
            updateArticleScreenUi = it
        }
    }

    /**
     * Saving the decided value makes a recreated activity, for example after rotation, rebuild the
     * same UI even if the beta flag has changed since.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        updateArticleScreenUi?.let {
            outState.putBoolean(STATE_UPDATE_ARTICLE_SCREEN_UI, it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The bias constants are compared against upper-cased labels, and the multi-word ones contain
     * a space, as in "FAR LEFT".
     */
    companion object {
        const val LEFT = "LEFT"
        const val RIGHT = "RIGHT"
        const val CENTER = "CENTER"
        const val FAR_LEFT = "FAR LEFT"
        const val LEAN_LEFT = "LEAN LEFT"
        const val FAR_RIGHT = "FAR RIGHT"
        const val LEAN_RIGHT = "LEAN RIGHT"
        private const val STATE_UPDATE_ARTICLE_SCREEN_UI = "update_article_screen_ui"

        /**
         * The sort defaults to TIME_ASC and is always put, as onCreate's cast requires. The
         * UI-choice key is not set here, so activities started this way fall back to the beta
         * membership.
         */
        @JvmStatic
        fun newIntent(
            context: Context, eventId: String, sourceId: String,
            sortOder: SortOder = SortOder.TIME_ASC, broadcast: Boolean = false,
            analyticsTab: String = ""
        ): Intent =
            Intent(context, EventSourceActivity::class.java).apply {
                putExtra("eventId", eventId)
                putExtra("sourceId", sourceId)
                putExtra("sort", sortOder)
                putExtra("broadcast", broadcast)
                putExtra("analytics_tab", analyticsTab)
            }
    }
}
