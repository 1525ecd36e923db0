/*
 * Shows the sources covering one event as a horizontal strip of source chips above a pager of
 * source pages, and keeps the two in step. onCreate reads the event and source ids from the intent
 * and asks EventFactualitySourceModel to fetch them. The source list fills both adapters, and each
 * selected source rebinds the header, the bias, location and factuality labels, the pager page and
 * the strip position. Swiping is off, so the page changes only through the arrows, chip taps or
 * model emissions; page changes are reported back to the model. The activity also holds the state
 * for one popup at a time, a delayed hide of the loading overlay and a countdown that hides the
 * arrows.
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
import androidx.core.content.ContextCompat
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
import com.rennomex.source.R
import com.rennomex.source.adapter.EventSourceDetailsAdapter
import com.rennomex.source.adapter.SourceViewAdapter
import com.rennomex.source.adapter.util.SourceSelector
import com.rennomex.source.dagger.InjectorForSource
import com.rennomex.source.databinding.ActivitySourceBinding
import com.rennomex.source.fragment.DismissableFragment
import com.rennomex.source.utils.getFactualityTextBackground
import com.rennomex.source.utils.getFactualityTextColor
import com.rennomex.source.viewmodel.EventFactualitySourceModel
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

class EventFactualitySourceActivity : BaseDragActivity() {
    private lateinit var binding: ActivitySourceBinding

    private lateinit var eventSourceModel: EventFactualitySourceModel
    private lateinit var sourceViewAdapter: SourceViewAdapter
    private lateinit var sourceAdapter: EventSourceDetailsAdapter
    /**
     * Shared by the source and reader tips, so it refers to whichever was shown last; onDestroy
     * dismisses that one.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * The three bias colours are read once in onCreate and later passed to getBiasBackground; the
     * centre colour depends on night mode.
     */
    private var leftColor: String? = null
    private var rightColor: String? = null
    private var centerColor: String? = null
    /**
     * Assigned in onCreate only when the intent has extras; the ground button reads eventId.
     */
    private lateinit var eventId: String
    private lateinit var sourceId: String
    /**
     * Only the latest countdown survives, because restartArrowAutoHide cancels the previous job
     * before replacing it.
     */
    private var hideArrowsJob: Job? = null

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var viewModelFactory: SourceViewModelFactory

    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    /**
     * Both adapters get the same list, so a position means the same source in the strip and in the
     * pager. The arrow listeners are attached again for every new list.
     */
    private fun bindSources(eventSource: List<Source>) {
        sourceViewAdapter.setEventSources(eventSource)
        sourceAdapter.setEventSource(eventSource)

        binding.eventSourceRecycleView.visibility = View.VISIBLE

        // With one source or none there is nothing to page through, so the arrows keep their
        // layout visibility and no countdown starts.
        if (eventSource.size > 1) {
            showArrows()
            binding.leftArrow.setOnClickListener { selectPreviousSource() }
            binding.rightArrow.setOnClickListener { selectNextSource() }
            restartArrowAutoHide()
        }
    }

    /**
     * Runs on every selectedSourceLiveData emission. It shows the redirecting overlay, restarts
     * its three-second hide and fills the header. If the source is in the current list, it also
     * moves the pager, the strip and the chip highlight.
     */
    private fun bindSelectedSource(source: Source) {
        showRedirectingText(source.name)
        hideLoadingAfterDelay()
        PicassoUtils.loadAvatarWithCircleShadowTransformation(source.icon, R.drawable.ic_events_news, binding.iconView)
        binding.titleView.text = source.name
        binding.iconView.setOnClickListener {
            multiplatformLogger.trackOpenInterest(source.name, "Source")
            // A missing article id is logged as an empty string.
            multiplatformLogger.trackArticleSourceMore(source.interestId, source.articleId ?: "")
            navigation.openInterestActivity(it.context, source.interestId)
        }

        binding.shareFab.visible()
        binding.translateFab.visible()
        binding.readerFab.visible()

        val selectedEventSourcePosition = sourceAdapter.getEventSourcePosition(source)
        // -1 means the source is not in the list the adapter holds, so the pager and the strip
        // stay where they are.
        if (selectedEventSourcePosition != -1) {
            binding.sourcePager.setCurrentItem(selectedEventSourcePosition)
            scrollToSource(selectedEventSourcePosition)
            sourceAdapter.selectedPosition = selectedEventSourcePosition
        }
        binding.labels.visible()
        // Broadcasts locally under "ground-event", with the event id sent as "articleId", then
        // closes the screen.
        binding.grondButton.setOnClickListener {
            val intent = Intent("ground-event")
            intent.putExtra("sourceInterestId", source.interestId)
            intent.putExtra("articleId", eventId)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            finish()
        }
    }

    /**
     * Also rebinds the detail labels, so every path that changes the selection refreshes bias,
     * location and factuality through here. For example, on a 1080 px wide screen where 70 dp is
     * 210 px, the chip is placed (1080 − 210) / 2 = 435 px from the left edge.
     */
    private fun scrollToSource(selectedEventSourcePosition: Int) {
        // Keeps the selected source centred in the horizontal list
        val offset = (ScreenHelper.getScreenWidthNoContext() - ScreenHelper.dpToPx(70)) / 2

        val layoutManager = binding.eventSourceRecycleView.layoutManager
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedEventSourcePosition, offset)
        bindSourceDetails(sourceAdapter.getSource(selectedEventSourcePosition))
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume; the preference flags keep each tip from repeating.
        maybeShowSourcePopup()
    }

    override fun onDestroy() {
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroy()
    }

    /**
     * The flag is set as soon as the tip is scheduled, so the source tip is attempted at most once
     * even if showing it fails. On later resumes the reader tip is checked directly.
     */
    private fun maybeShowSourcePopup() {
        if (preferences.getBooleanValue("source_pop_up", false).not()) {
            binding.iconView.postDelayed({ showSourcePopup() }, 1000)
            preferences.setBooleanValue("source_pop_up", true)
        } else {
            maybeShowReaderPopup()
        }
    }

    /**
     * Only for pro users. This flag is also set when the tip is scheduled rather than when it is
     * shown.
     */
    private fun maybeShowReaderPopup() {
        if (preferences.user.isPro() && preferences.getBooleanValue("reader_pop_up", false).not()) {
            binding.readerFab.postDelayed({ showReaderPopup() }, 1000)
            preferences.setBooleanValue("reader_pop_up", true)
        }
    }

    /**
     * Closing the source tip leads into the reader tip, so the two are never open at once.
     */
    private val sourcePopupCloseListener = View.OnClickListener {
        popupWindow?.dismiss()

        maybeShowReaderPopup()
    }

    private val readerPopupCloseListener = View.OnClickListener {
        popupWindow?.dismiss()
    }

    /**
     * The bias label is upper-cased with Locale.US so it matches the companion constants. For
     * example, "Lean Left" becomes "LEAN LEFT", which gets the left colour and white text. An
     * empty label hides the bias pill.
     */
    private fun bindSourceDetails(source: Source) {
        binding.biasText.text = getSimpleLabel(source.biasLabel, "")
        binding.biasText.background = getBiasBackground(source.biasLabel.uppercase(Locale.US), leftColor, rightColor, centerColor)
        binding.biasText.setTextColor(getBiasTextColor(source.biasLabel.uppercase(Locale.US), this))
        binding.biasText.setVisibility(if (source.biasLabel.isEmpty()) View.GONE else View.VISIBLE)
        binding.locationText.setText(source.locationLabel)
        binding.locationText.visibility = if (source.locationLabel.isEmpty()) View.GONE else View.VISIBLE
        val isFactualityEnabled = environment.featureStorage.getFeature("factualityData").enabled

        // A locked factuality shows a lock icon that opens the subscription dialog, but only while
        // the factualityData feature is off.
        if (source.factualityLocked && !isFactualityEnabled) {
            binding.timeText.setText(getString(R.string.locked_factuality))
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_lock_small)
            binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            binding.timeText.compoundDrawablePadding = dpToPx(2)
            binding.timeText.setTextViewDrawableColor(R.color.textColor)
            binding.timeText.setOnClickListener { navigation.openSubscriptionForEventInteractionDialog(this, getString(R.string.subscribe_factuality_explanation_text)) }
            binding.timeText.visibility = View.VISIBLE
        } else if (source.factualityLabel.isNotEmpty() && isFactualityEnabled) {
            binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.timeText.visibility = View.VISIBLE
            binding.timeText.text = source.factualityLabel
            binding.timeText.background = getFactualityTextBackground(this, source.factualityLabel)
            binding.timeText.setTextColor(getFactualityTextColor(source.factualityLabel, this))
        } else {
            binding.timeText.visibility = View.GONE
        }
        // Shown only when all three labels are empty. Otherwise it is INVISIBLE rather than GONE,
        // so it keeps its space in the layout.
        binding.biasNotAvailable.setVisibility(if (source.factualityLabel.isEmpty() && source.locationLabel.isEmpty() && source.biasLabel.isEmpty()) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Any label outside the seven constants, including an empty one, gets no background.
     */
    private fun getBiasBackground(label: String, leftColor: String?, rightColor: String?, centerColor: String?): Drawable? {
        return when (label) {
            LEAN_LEFT, LEFT, FAR_LEFT -> getBiasDrawableWithoutPaddingAndSmallRadius(leftColor)
            RIGHT, FAR_RIGHT, LEAN_RIGHT -> getBiasDrawableWithoutPaddingAndSmallRadius(rightColor)
            CENTER -> getBiasDrawableWithoutPaddingAndSmallRadius(centerColor)
            else -> null
        }
    }

    /**
     * Coloured bias pills get white text; CENTER and any unknown label get black.
     */
    private fun getBiasTextColor(label: String, context: Context): Int {
        return when (label) {
            LEAN_LEFT, LEFT, FAR_LEFT, RIGHT, FAR_RIGHT, LEAN_RIGHT -> ContextCompat.getColor(context, R.color.universalWhite)
            else -> ContextCompat.getColor(context, R.color.universalBlack)
        }
    }

    /**
     * onPageSelected feeds pager moves back into the model, and from there into
     * selectedSourceLiveData. The app bar is re-expanded on each selection and each scroll-state
     * change.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            eventSourceModel.selectSource(position)
            binding.appbar.setExpanded(true, true)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            // Scroll callbacks also fire for programmatic moves, so arrow taps keep the arrows
            // alive.
            restartArrowAutoHide()
        }

        override fun onPageScrollStateChanged(state: Int) {
            binding.appbar.setExpanded(true, true)
        }
    }

    /**
     * Kept as one instance so removeCallbacks can match and cancel the pending hide.
     */
    private val loadingHideRunnable = Runnable { hideLoadingProgress() }

    private fun hideLoadingAfterDelay() {
        // The loading overlay always stays for three seconds after the latest selection, whether
        // or not the page has loaded; an earlier pending hide is cancelled.
        binding.root.removeCallbacks(loadingHideRunnable)
        binding.root.postDelayed(loadingHideRunnable, 3000L)
    }

    private fun hideLoadingProgress() {
        binding.loadingContainer.loadingProgress.gone()
    }

    // Hides the navigation arrows after ten seconds without paging
    private fun restartArrowAutoHide() {
        // The arrows are not shown again here; once hidden, only a new list passed to bindSources
        // makes them visible. The job runs in lifecycleScope, so it ends with the activity.
        hideArrowsJob?.cancel()
        hideArrowsJob = lifecycleScope.launch {
            delay(10000)
            binding.leftArrow.gone()
            binding.rightArrow.gone()
        }
    }

    /**
     * Inflates a full-screen tip over the decor view at (0, 0). Any exception while inflating or
     * showing is printed and the screen continues without the tip.
     */
    private fun showSourcePopup() {
        try {
            val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val sourcePopupView: View = layoutInflater.inflate(R.layout.source_popup_layout, null)

            popupWindow = PopupWindow(sourcePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            popupWindow?.showAtLocation(window.decorView.rootView, Gravity.NO_GRAVITY, 0, 0)

            val popupCloseButton: TextView = ViewCompat.requireViewById<TextView>(sourcePopupView, R.id.popupCloseButton)
            popupCloseButton.setOnClickListener(sourcePopupCloseListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same steps as the source tip, but its close button only dismisses it.
     */
    private fun showReaderPopup() {
        try {
            val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val readerPopupView: View = layoutInflater.inflate(R.layout.reader_popup_layout, null)
            popupWindow = PopupWindow(readerPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popupWindow?.showAtLocation(window.decorView.rootView, Gravity.NO_GRAVITY, 0, 0)

            val popupCloseButton: TextView = ViewCompat.requireViewById<TextView>(readerPopupView, R.id.popupCloseButton)
            popupCloseButton.setOnClickListener(readerPopupCloseListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing on the first item. It moves the pager with animation, centres the strip and
     * highlights the chip; the pager callback then informs the model.
     */
    private fun selectPreviousSource() {
        val currentPosition = binding.sourcePager.currentItem
        if (currentPosition > 0) {
            binding.sourcePager.setCurrentItem(currentPosition - 1, true)
            scrollToSource(currentPosition - 1)
            sourceAdapter.selectedPosition = currentPosition - 1
        }
    }

    private fun selectNextSource() {
        val currentPosition = binding.sourcePager.currentItem
        // The bound uses the strip adapter's count, which matches the pager because both receive
        // the same list. With 4 sources, a press on item 3 does nothing.
        if (currentPosition < sourceAdapter.itemCount - 1) {
            binding.sourcePager.setCurrentItem(currentPosition + 1, true)
            scrollToSource(currentPosition + 1)
            sourceAdapter.selectedPosition = currentPosition + 1
        }
    }

    private fun setupClickListeners() {
        // Back only finishes the activity; sharing is left to the model.
        binding.backFab.setOnClickListener { finish() }
        binding.shareFab.setOnClickListener { eventSourceModel.share(this) }
    }

    /**
     * BaseDragActivity drags this view; the layout must contain source_screen.
     */
    override fun getRootView(): View = findViewById<View>(R.id.source_screen)!!

    /**
     * Slide-down dismissal is allowed only if the most recently resumed fragment is a
     * DismissableFragment and agrees. With no resumed fragment, or one of another type, the answer
     * is false.
     */
    override fun canSlideDown(startY: Float) = supportFragmentManager.fragments
        .lastOrNull { it.isResumed }
        ?.let { it as? DismissableFragment }
        ?.canSlideDown()
        ?: false

    /**
     * Sliding right is never allowed.
     */
    override fun canSlideRight(startX: Float, startY: Float): Boolean {
        return false
    }

    /**
     * Both sliding hooks do nothing here.
     */
    override fun onSlidingStarted() {
    }

    override fun onSlidingFinished() {
    }

    /**
     * The name is wrapped in single quotes so StyledText can find that exact substring within the
     * formatted redirecting_to text. For example, "Daily" becomes "'Daily'", which is then set
     * bold, in the sohne font and 1.3 times larger.
     */
    private fun showRedirectingText(sourceName: String) {
        val source = "'$sourceName'"
        binding.loadingContainer.loadingProgress.visible()

        val sourceText = StyledText(getString(R.string.redirecting_to, source)).apply {
            setBold(source)
            setFont(source, this@EventFactualitySourceActivity, R.font.sohne)
            setSize(source, 1.3f)
        }

        binding.loadingContainer.loadingText.text = sourceText
    }

    private fun showArrows() {
        binding.leftArrow.visible()
        binding.rightArrow.visible()
    }

    /**
     * Injection runs before super.onCreate and before environment, viewModelFactory or
     * multiplatformLogger is used below. The colours are read before the observers, so the first
     * bind has them.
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
        rightColor =
            environment.colorPreferences.getRightColor()
        centerColor = environment.colorPreferences.getCenterColor(preferences.isNightModeEnabled)

        eventSourceModel = ViewModelProvider(this, viewModelFactory).get(EventFactualitySourceModel::class.java)

        setupClickListeners()

        sourceViewAdapter = SourceViewAdapter(this)
        binding.sourcePager.adapter = sourceViewAdapter
        binding.sourcePager.registerOnPageChangeCallback(pageChangeListener)
        // User swipes are disabled, so page changes come only from code.
        binding.sourcePager.isUserInputEnabled = false
        // Tapping an unselected chip centres the strip and moves the pager, which informs the
        // model. Tapping the chip that is already selected opens the profile through the model
        // instead.
        sourceAdapter = EventSourceDetailsAdapter(environment, object : SourceSelector {
            override fun selectSource(position: Int) {
                scrollToSource(position)

                if (sourceAdapter.isSelected(position).not()) {
                    binding.sourcePager.setCurrentItem(position)
                } else {
                    eventSourceModel.openProfile(this@EventFactualitySourceActivity)
                }
            }

            override fun openSourceProfile(source: Source?) {
                // A null source is passed on as an empty name and an empty interest id.
                multiplatformLogger.trackOpenInterest(source?.name.orEmpty(), "Source")
                navigation.openInterestActivity(this@EventFactualitySourceActivity, source?.interestId.orEmpty())
            }
        })
        binding.eventSourceRecycleView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        // Puts an 8 dp gap before each chip.
        val sourceItemDecoration = LeftItemDecoration(
            resources.getDimensionPixelOffset(R.dimen.ui_margin_8dp)
        )
        binding.eventSourceRecycleView.addItemDecoration(sourceItemDecoration)
        binding.eventSourceRecycleView.adapter = sourceAdapter
        // Both observers are registered before the fetch starts, so its results reach bindSources
        // and bindSelectedSource.
        eventSourceModel.selectedSourceLiveData.observe(this) { source ->
            bindSelectedSource(source)
        }
        eventSourceModel.sourcesLiveData.observe(this) { source ->
            bindSources(source)
        }
        // Without extras no fetch starts and the lists stay empty. newIntent always sets both keys
        // as Strings.
        intent?.extras?.let { extras ->
            eventId = extras.getSerializable("eventId") as String
            sourceId = extras.getSerializable("sourceId") as String
            eventSourceModel.fetchEventForSource(eventId, sourceId)
        }
    }

    /**
     * These upper-case forms are what bindSourceDetails compares its upper-cased bias labels
     * against.
     */
    companion object {
        const val LEFT = "LEFT"
        const val FAR_LEFT = "FAR LEFT"
        const val LEAN_LEFT = "LEAN LEFT"
        const val CENTER = "CENTER"
        const val RIGHT = "RIGHT"
        const val LEAN_RIGHT = "LEAN RIGHT"
        const val FAR_RIGHT = "FAR RIGHT"

        /**
         * Builds the intent whose two extras onCreate reads back to start the fetch.
         */
        @JvmStatic
        fun newIntent(context: Context, eventId: String, sourceId: String): Intent {
            val intent = Intent(context, EventFactualitySourceActivity::class.java)
            intent.putExtra("eventId", eventId)
            intent.putExtra("sourceId", sourceId)
            return intent
        }
    }
}
