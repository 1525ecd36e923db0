/*
 * Binds a snapping horizontal carousel of lean-bias buckets inside one list row. It keeps the page
 * counter, the dot tabs, the bias-label dots and the story details matched to the page on screen.
 * setupCarouselPager loads the buckets, builds the tabs, picks the start page from the percentage
 * and posts a scroll to it. A Timer started from initAndLaunch posts page advances to the Handler,
 * and a user drag cancels that timer. Both auto-advance and idle-after-scroll share trackedPage,
 * so a page is logged at most once in a row.
 */
package com.rennomex.eventlist.leanholder

import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.leftDrawable
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutRadiusWithPadding
import com.rennomex.eventlist.R
import com.rennomex.eventlist.carousel.CardCarouselAdapter
import com.rennomex.eventlist.decoration.CarouselItemDecoration
import com.rennomex.eventlist.decoration.TabletCarouselItemDecoration
import com.rennomex.eventlist.domain.lean.LeanBiasCarouselEvent
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.domain.percentage.LeanCarouselPercentage
import com.rennomex.eventlist.extensions.getCurrentItem
import com.rennomex.eventlist.extensions.getPositionForBias
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.eventlist.utils.extendTapAreaTopAndBottom
import com.rennomex.recycler.utils.RecyclerHolder
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper

class LeanEventBiasCarouselViewHolder(
  itemView: View,
  val environment: Environment,
  carouselActions: CarouselActions
) : RecyclerView.ViewHolder(itemView), RecyclerHolder, PositionGetter {

  /**
   * Timer and task are always replaced or cleared together, in startAnimation and in both recycle
   * methods.
   */
  private var autoScrollTimer: Timer? = null
  private var autoScrollTask: TimerTask? = null
  /**
   * The no-argument Handler binds to the Looper of the thread that builds the holder, so timer
   * callbacks touch views on that thread.
   */
  private val handler = Handler()
  /**
   * This is the page auto-advance last moved to; setupCarouselPager seeds it from startPosition.
   */
  private var currentPosition = 0
  private var startPosition = 1
  /**
   * This is true after a user drag and false after an auto-advance, and is passed to tracking so
   * the two cases are logged apart.
   */
  private var manualScroll = true
  private val pagerSnapHelper = PagerSnapHelper()

  @Suppress("MagicNumber")
  companion object {
    @Deprecated("")
    const val startDelay = 7000L

    @Deprecated("")
    const val intervalDelay = 8000L

    // It jumps the pager to startPosition without animation and selects the matching dot tab.
    private fun scrollToStartPosition(holder: LeanEventBiasCarouselViewHolder, event: LeanBiasCarouselEvent) {
      //update the start position for the Pager
      Timber.d("Bias Page set start position ${holder.startPosition}")
      // On phones the offset is 14dp minus a quarter of it, with integer division: if dpToPx(14)
      // is 42 px, the offset is 42 - 10 = 32 px.
      val padding = if (holder.environment.preferences.isTablet) {
        0
      } else {
        (dpToPx(14) - (dpToPx(14) / 4))
      }
      val layoutManager = holder.pager.layoutManager as? LinearLayoutManager
      layoutManager?.scrollToPositionWithOffset(
        holder.startPosition,
        padding
      )

      // Tab selection runs only when there is more than one bucket; the single-bucket case keeps
      // one hidden tab.
      if (event.carouselBias.size > 1) {
        holder.tabLayout.getTabAt(
          holder.startPosition
        )
          ?.select()
      }
    }

    private fun advanceAnimation(holder: LeanEventBiasCarouselViewHolder, task: TimerTask) {
      // This stops this task from firing again, but the Timer object itself stays until the holder
      // is recycled.
      if (holder.environment.preferences.animationsLimited()) {
        task.cancel()
        return
      }
      //Update the Drawable and the Info on the Image
      holder.manualScroll = false
      // The position wraps around the adapter size: with 3 pages, position 2 advances to 0.
      holder.currentPosition =
        (holder.currentPosition + 1) % (
          holder.pager.adapter?.itemCount ?: 0
        )
      Timber.d("Bias Page animation ${holder.currentPosition}")
      // This is the same offset arithmetic as the phone branch of scrollToStartPosition.
      val padding = (dpToPx(14) - (dpToPx(14) / 4))
      val layoutManager = holder.pager.layoutManager as? LinearLayoutManager
      layoutManager?.scrollToPositionWithOffset(
        holder.currentPosition,
        padding
      )
      holder.tabLayout.getTabAt(
        holder.currentPosition
      )
        ?.select()
      holder.updateCardCounterAndIcons(holder.currentPosition)
      holder.updateEventDetails(holder.currentPosition)
      // scrollListener.onPageSelected uses the same check, so a page already logged by either path
      // is not logged again.
      if (holder.scrollListener.trackedPage != holder.currentPosition) {
        holder.scrollListener.trackedPage = holder.currentPosition
        holder.trackNavigation(holder.currentPosition, holder.manualScroll)
      }
    }
  }

  val strokeColor = ContextCompat.getColor(itemView.context, R.color.carouselDividerColor)
  /**
   * The adapter gets this holder as its PositionGetter, so cards can ask for the row's position in
   * the outer list.
   */
  val biasCarouselAdapter = CardCarouselAdapter(
    environment,
    carouselActions,
    positionGetter = this
  )

  /**
   * Each lookup is asserted non-null, so a layout missing any of these ids throws when the holder
   * is built.
   */
  val eventMediaView: ImageView = itemView.findViewById<ImageView>(R.id.eventMediaView)!!
  val eventSourceCount: TextView = itemView.findViewById<TextView>(R.id.eventSourceCount)!!
  val biasLayoutText1: TextView = itemView.findViewById<TextView>(R.id.leftCoverageText)!!
  val biasLayoutText2: TextView = itemView.findViewById<TextView>(R.id.centerCoverageText)!!
  val biasLayoutText3: TextView = itemView.findViewById<TextView>(R.id.rightCoverageText)!!
  val biasLayout1: View = itemView.findViewById<View>(R.id.leftCoverage)!!
  val biasLayout2: View = itemView.findViewById<View>(R.id.centerCoverage)!!
  val biasLayout3: View = itemView.findViewById<View>(R.id.rightCoverage)!!
  val postCount: TextView = itemView.findViewById<TextView>(R.id.eventMenuCounterIcon)!!
  val eventDetails: TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!
  val eventMenuIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventMenuIcon)!!
  val cardCounter: TextView = itemView.findViewById<TextView>(R.id.cardCounter)!!
  val tabLayout: TabLayout = itemView.findViewById<TabLayout>(R.id.pagerDots)!!
  val pager: RecyclerView = itemView.findViewById<RecyclerView>(R.id.biasCarouselPager)!!

  /**
   * It joins location and date with a middle dot, for example "Paris" and "2h" give "Paris · 2h";
   * an empty or null location gives the date alone.
   */
  private fun formatStoryLabel(location: String?, storyDate: String?): String {
    val formattedStory = StringBuilder()

    if (!location.isNullOrEmpty()) {
      formattedStory.append(location)
        .append(" · ")
        .append(storyDate)
    } else {
      formattedStory.append(storyDate)
    }

    // The round trip through SpannableStringBuilder gives back the same plain text.
    return SpannableStringBuilder(formattedStory.toString()).toString()
  }

  /**
   * The counter text is filled as "position+1/count", for example "2/5" for index 1 of 5, even
   * though the view is kept GONE.
   */
  private fun updateCardCounterAndIcons(position: Int) {
    cardCounter.visibility = View.GONE

    val itemCount = pager.adapter?.itemCount
    cardCounter.text = "${position + 1}/$itemCount"

    // Reset drawable on all views
    biasLayoutText1.leftDrawable(0)
    // All three dots are cleared first, so at most one label shows a dot after the match below.
    biasLayoutText2.leftDrawable(0)
    biasLayoutText3.leftDrawable(0)

    // Update based on the selected item
    (biasCarouselAdapter.getItem(position) as? LeanBiasBucket)?.let { eventBias ->
      when (eventBias.label.lowercase(Locale.US)) {
        "left", "far left", "lean left" -> {
          // Labels are matched in lowercase with Locale.US; left-leaning labels get a white dot on
          // the left text, "center" gets a black dot on the center text, and any other label
          // leaves all three cleared.
          biasLayoutText1.leftDrawable(R.drawable.ic_bias_white_dot)
        }

        "center" -> biasLayoutText2.leftDrawable(R.drawable.ic_bias_black_dot)

        "right", "far right", "lean right" -> {
          biasLayoutText3.leftDrawable(R.drawable.ic_bias_white_dot)
        }
      }
    }
  }

  /**
   * Items that are not LeanBiasBucket leave the previous details text in place.
   */
  private fun updateEventDetails(position: Int) {
    (biasCarouselAdapter.getItem(position) as? LeanBiasBucket)?.let { leanEventBias ->
      eventDetails.let {
        it.text = formatStoryLabel(leanEventBias.storyLocation, leanEventBias.storyDate)
      }
      eventSourceCount.let {
        // totalSourceCount picks the plural form and also fills the format argument.
        it.text = itemView.context.resources.getQuantityString(
          R.plurals.coverage_sources, leanEventBias.totalSourceCount,
          leanEventBias.totalSourceCount
        )
      }
    }
  }

  private fun applyBiasStyling() {
    val leftColor = environment.colorPreferences.getLeftColor()
    val rightColor = environment.colorPreferences.getRightColor()
    // Only the center color depends on night mode.
    val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

    biasLayoutText1.leftDrawable(0)
    biasLayoutText1.typeface = ResourcesCompat.getFont(itemView.context, R.font.universal_sans_680)
    biasLayoutText1.textSize = 12f

    biasLayoutText2.leftDrawable(0)
    biasLayoutText2.typeface = ResourcesCompat.getFont(itemView.context, R.font.universal_sans_680)
    biasLayoutText2.textSize = 12f

    biasLayoutText3.leftDrawable(0)
    biasLayoutText3.typeface = ResourcesCompat.getFont(itemView.context, R.font.universal_sans_680)
    biasLayoutText3.textSize = 12f

    // The two outer segments use the padded, corner-less drawable, and the center uses
    // getBiasDrawable.
    biasLayout1.background = getBiasDrawableWithoutRadiusWithPadding(leftColor)
    biasLayout2.background = getBiasDrawable(centerColor)
    biasLayout3.background = getBiasDrawableWithoutRadiusWithPadding(rightColor)

    extendTapAreaTopAndBottom(listOf(biasLayout1, biasLayout2, biasLayout3))
  }

  private val scrollListener = object : RecyclerView.OnScrollListener() {

    // A value of -1 means no page is logged yet; setupCarouselPager resets it so the first page
    // shown for new data gets logged.
    var trackedPage = -1
    private fun onPageSelected(it: Int) {
      val position = it

      Timber.d("Bias Page selected %s", position)
      updateCardCounterAndIcons(position)
      updateEventDetails(position)
      if (trackedPage != position) {
        trackedPage = position
        trackNavigation(position, manualScroll)
      }
      tabLayout.getTabAt(position)?.select()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)
      // Once a drag starts, auto-advance stops for good on this holder and animations are limited
      // in the shared preferences.
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
        autoScrollTimer?.cancel()
        manualScroll = true
        environment.preferences.limitAnimations()
      }

      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        // getCurrentItem returns -1 when no page can be found, and that case is ignored.
        val it = recyclerView.getCurrentItem()
        if (it != -1) {
          onPageSelected(it)
        }
      }
    }
  }

  init {
    pager.let {
      it.adapter = biasCarouselAdapter
      // The snap helper makes each fling settle on exactly one page.
      pagerSnapHelper.attachToRecyclerView(it)

      // Phones use 14dp card spacing and tablets use 28dp.
      it.addItemDecoration(
        if (!environment.preferences.isTablet) {
          CarouselItemDecoration(ScreenHelper.dpToPx(14))
        } else {
          TabletCarouselItemDecoration(ScreenHelper.dpToPx(28))
        }
      )
      it.addOnScrollListener(scrollListener)

      // The layout manager is set after the adapter, the decoration and the listener, and always
      // reports that it can scroll horizontally.
      it.layoutManager = object : LinearLayoutManager(itemView.context, HORIZONTAL, false) {
        override fun canScrollHorizontally(): Boolean = true
      }
    }
  }

  /**
   * It does nothing when animations are limited; otherwise it replaces any existing task and timer
   * with new ones.
   */
  private fun startAnimation() {
    if (!environment.preferences.animationsLimited()) {
      if (autoScrollTask != null) autoScrollTask?.cancel()

      // Define a conditional Timer that dispatches to this Handler.
      autoScrollTask = object : TimerTask() {
        override fun run() {
          // TimerTask.run executes on the Timer's background thread, so the advance is posted to
          // the Handler.
          handler.post {
            // The task passes itself in so advanceAnimation can cancel it once animations are
            // limited.
            advanceAnimation(/* holder = */ this@LeanEventBiasCarouselViewHolder, /* task = */ this
            )
          }
        }
      }

      autoScrollTimer?.cancel()
      autoScrollTimer = Timer()
      // Timer.schedule with a period is fixed-delay: the first advance comes after startDelay,
      // then one every intervalDelay.
      autoScrollTimer?.schedule(
        autoScrollTask, startDelay, intervalDelay
      )
    }
  }

  /**
   * Any exception thrown while logging is caught and only reported through Timber, so scrolling
   * continues.
   */
  private fun trackNavigation(it: Int, manualScroll: Boolean) = runCatching {
    (biasCarouselAdapter.getItem(it) as? LeanBiasBucket)?.let {
      environment.logger.logBiasCarouselNavigate(it.sourceName, manualScroll, "Bias")
    }
  }.onFailure {
    Timber.e(it, "crash while tracking bias carousel navigation")
  }

  override fun getItemPositionInList(): Int = absoluteAdapterPosition

  override fun initAndLaunch() {
    startAnimation()
  }

  /**
   * TimerTask.cancel returns true only when it stopped a pending run, so a still-active
   * auto-scroll is restarted with a fresh timer and its full start delay.
   */
  override fun recycleCleanup() {
    val repeat = autoScrollTask?.cancel() ?: false
    autoScrollTimer?.cancel()
    autoScrollTimer = null
    autoScrollTask = null
    if (repeat) {
      startAnimation()
    }
  }

  /**
   * Unlike recycleCleanup, this never restarts the animation.
   */
  override fun recycleCleanupAndReset() {
    autoScrollTask?.cancel()
    autoScrollTimer?.cancel()
    autoScrollTimer = null
    autoScrollTask = null
  }

  /**
   * It updates the texts and jumps without an offset; tabs, currentPosition and tracking are left
   * unchanged.
   */
  fun selectCarouselPosition(position: Int) {
    updateEventDetails(position)
    updateCardCounterAndIcons(position)
    pager.scrollToPosition(position)
  }

  fun setupCarouselPager(
    item: LeanBiasCarouselEvent,
    percentage: LeanCarouselPercentage
  ) {
    biasCarouselAdapter.setItems(item.carouselBias)
    // The reset lets the first page of the new items be logged.
    scrollListener.trackedPage = -1
    if (item.carouselBias.size > 1) {
      tabLayout.removeAllTabs()
      item.carouselBias.forEach {
        tabLayout.addTab(tabLayout.newTab())
      }
      tabLayout.visible()
    } else {
      // One tab kept INVISIBLE, rather than GONE, keeps the tab strip's space in the layout.
      tabLayout.removeAllTabs()
      tabLayout.addTab(tabLayout.newTab())
      tabLayout.visibility = View.INVISIBLE
    }

    // The start page is derived from the percentage and also seeds auto-advance.
    startPosition = item.getPositionForBias(percentage)
    currentPosition = startPosition
    updateEventDetails(startPosition)
    applyBiasStyling()
    updateCardCounterAndIcons(startPosition)

    // The scroll is posted so it runs after the row has been laid out.
    itemView.post {
      scrollToStartPosition(this, item)
    }
  }
}
