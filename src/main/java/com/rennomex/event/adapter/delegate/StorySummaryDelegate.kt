/*
 * Binds a collapsible story card in a RecyclerView: the delegate inflates the layout, then fills
 * the title, HTML description, source count, location and time line, bias bar and media image
 * (with a blur overlay), plus two Compose panels for summary and insights that two tabs switch
 * between. Whether the card is collapsed lives in the collapse icon's tag: "gone" means collapsed,
 * "visible" means expanded, and null means the holder has not been bound yet. applyCollapsedState
 * and expandCard write that tag, and the click handlers and later binds read it. A bind fills the
 * content first and applies the collapse state last, because expandCard shows views again
 * according to the item's flags. The Summary and Analysis composables draw a bulleted list of
 * lines with a footer link for reporting a problem.
 */
package com.rennomex.event.adapter.delegate

import androidx.core.view.ViewCompat

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.analysis.domain.BiasPercentage
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.setTextViewDrawableColor
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutRadiusWithPadding
import com.rennomex.core.ui.graphics.drawable.getPerspectiveDrawableWithLeftCorners
import com.rennomex.core.ui.graphics.drawable.getPerspectiveDrawableWithRightCorners
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.viewholder.StorySummaryViewHolder
import com.rennomex.event.model.StoryMedia
import com.rennomex.event.model.StorySummaryItem
import com.rennomex.event.tracking.trackModuleAction
import com.rennomex.recycler.delegate.AdapterDelegate
import java.io.UnsupportedEncodingException
import java.util.Locale
import kotlin.math.roundToInt
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.StyledText
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.extensions.isDefaultMediaLogo
import com.rennomex.event.R
import kotlinx.collections.immutable.toImmutableMap

/**
 * Adapter delegate for StorySummaryItem rows. Its three fields are set once in the constructor,
 * and every bind and click handler reads them.
 */
class StorySummaryDelegate : AdapterDelegate<StorySummaryItem> {

    /**
     * Returned unchanged for every item, so all items this delegate handles share one view type.
     */
    val viewType: Int
    val environment: Environment
    val eventActions: EventActions

    constructor(viewType: Int, environment: Environment, eventActions: EventActions) {
        this.viewType = viewType
        this.environment = environment
        this.eventActions = eventActions
    }

    /**
     * Ignores the item and returns the view type given at construction.
     */
    override fun getItemViewType(item: StorySummaryItem): Int {
        return viewType
    }

    override fun supportedItemType(): Class<StorySummaryItem> {
        return StorySummaryItem::class.java
    }

    /**
     * Accepts every StorySummaryItem, so only the class from supportedItemType decides which items
     * reach this delegate.
     */
    override fun handlesItem(item: StorySummaryItem): Boolean {
        return true
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.story_summary_item, parent, false)
        return StorySummaryViewHolder(itemView)
    }

    /**
     * Binds one card. The order matters: listeners and content first, then the tab and panel
     * setup, then the collapse state, which decides what ends up visible.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: StorySummaryItem,
        row: Int,
        rowCount: Int,
    ) {
        // The cast throws ClassCastException if the holder was not created by onCreateViewHolder
        // above.
        val viewHolder = holder as StorySummaryViewHolder
        val summary = item.summary
        val insights = item.insights

        //Inital setup of the collapse icon
        viewHolder.collapseIcon.rotation = if (viewHolder.collapseIcon.tag == "gone") 180f else 0f
        // The toggle reads the icon's tag rather than item.collapsed, so it follows the state the
        // holder currently shows; the tag is then rewritten by applyCollapsedState or expandCard.
        viewHolder.collapseIcon.setOnClickListener {
            if (it.tag == "gone") {
                //We open
                expandCard(viewHolder, item)
                environment.logger.trackModuleAction("Open", "Summary")
            } else {
                //We collapse
                applyCollapsedState(viewHolder)
                environment.logger.trackModuleAction("Close", "Summary")
            }
        }

        // Tapping the section title does the same toggle as the icon, so both handlers must read
        // and write the same tag.
        viewHolder.summaryTitle.setOnClickListener {
            if (viewHolder.collapseIcon.tag == "gone") {
                //We open
                expandCard(viewHolder, item)
                environment.logger.trackModuleAction("Open", "Summary")
            } else {
                //We collapse
                applyCollapsedState(viewHolder)
                environment.logger.trackModuleAction("Close", "Summary")
            }
        }

        // 180 dp converted to pixels is the width requested from the image loader for this card's
        // media.
        bindStoryMedia(viewHolder, item.media, dpToPx(180))


        viewHolder.storyTitle.text = item.title
        // The description is parsed as HTML, so any markup in item.description is rendered, and a
        // bold, underlined "Read Article" line is appended after a line break.
        viewHolder.storyDescriptionText.text = Html.fromHtml(
            item.description + "<br>  <b style=\"font-size:30px;\"><u> Read Article</u></b>"
        )

        // The count is used twice: once to choose the plural form and once as the format argument
        // inside it.
        val sourcesCount = item.sourceCount
        viewHolder.storySourceCount.text = viewHolder.itemView.resources.getQuantityString(
            R.plurals.coverage_sources,
            sourcesCount,
            sourcesCount,
        )


        // Tapping the title or the description opens the source for this row with the "Summary"
        // origin label.
        viewHolder.storyTitle.setOnClickListener {
            eventActions.openSourceFromSummary(row, item.sourceName, "Summary")
        }

        viewHolder.storyDescription.setOnClickListener {

            eventActions.openSourceFromSummary(row, item.sourceName, "Summary")
        }

        //Create Location Spannable
        val spannableBuilder = StringBuilder()
        // With location "Paris" and time "3 hours ago" the line reads "Paris • 3 hours ago"; a
        // null or empty location leaves only the time.
        val location = item.location
        val time = item.date
        if (!TextUtils.isEmpty(location)) {
            spannableBuilder.append(location).append(" • ").append(time)
        } else {
            spannableBuilder.append(time)
        }

        val spannable = SpannableStringBuilder(spannableBuilder.toString())
        // StyledText enlarges each " • " separator to 1.2 times the size of the surrounding text.
        viewHolder.storyLocationAndTime.text = StyledText(spannable.toString()).setSize(" • ", 1.2f)

        //Bias
        this.bindBiasLayout(viewHolder, item.showBias, item.carouselPercentage)


        //Detect if it has Analysis and/or summary
        //Lock state gets shown on the click
        viewHolder.summaryCoverage.background = getPerspectiveDrawableWithLeftCorners(
            ResourcesCompat.getColor(viewHolder.itemView.resources, R.color.carouselActionColor, null),
            ResourcesCompat.getColor(viewHolder.itemView.resources, R.color.dividerColor, null)
        )
        // Initial tab look before any tab is chosen: the summary tab uses the action color and the
        // insights tab uses the background color, both with the divider color as their second
        // color.
        viewHolder.insightsCoverage.background = getPerspectiveDrawableWithRightCorners(
            ResourcesCompat.getColor(viewHolder.itemView.resources, R.color.carouselBackgroundColor, null),
            ResourcesCompat.getColor(viewHolder.itemView.resources, R.color.dividerColor, null)
        )
        //And its behaviour
        viewHolder.summaryCoverage.setOnClickListener {
            showSummaryContent(viewHolder, item)
            logSummaryEvent("Summary")
        }
        // The insights tab logs before acting. A locked insight opens the subscription dialog with
        // its locked text and tier; the tier is lowercased with Locale.US so the result does not
        // depend on the device locale. An unlocked insight switches the panels.
        viewHolder.insightsCoverage.setOnClickListener {
            logSummaryEvent("Insight")
            if (insights?.locked == true) {
                eventActions.openSubscriptionDialogFromInsights(
                    insights.lockedText,
                    insights.tier.lowercase(Locale.US)
                )
            } else {
                showInsightsContent(viewHolder)
            }
        }
        // The tabs appear only when both summary and insights exist; with just one of them there
        // is nothing to switch between.
        if (insights != null && summary != null) {
            viewHolder.summaryCoverage.visible()
            viewHolder.insightsCoverage.visible()
        } else {
            viewHolder.summaryCoverage.gone()
            viewHolder.insightsCoverage.gone()
        }

        //Showing Analysis Summary
        if (summary != null) {
            // DisposeOnViewTreeLifecycleDestroyed keeps the composition alive while the row is
            // detached during scrolling and disposes it only when the owning lifecycle is
            // destroyed. Each bind calls setContent again, which replaces the content from the
            // previous item.
            viewHolder.summaryContent.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    Summary(summary.text, action = {
                        eventActions.openSourceFromSummary(row, item.sourceName, "Summary AI")
                    }, problem = {
                        val data = hashMapOf<String, Any>()
                        data["Type"] = "Summary"
                        environment.logger.logAmplitudeEvent(
                            "EvRoom-ReportIssue",
                            data.toImmutableMap()
                        )
                        val hasSummary = item.insights != null && !item.insights.locked
                        eventActions.openReportDialog(
                            hasSummary,
                            "summary"
                        )
                    })
                }
            }

        }

        //Showing Insights
        if (insights != null) {
            // Same setup as the summary panel. Here the report dialog's flag is true only when a
            // summary exists, while the summary panel passes true only when insights exist and are
            // unlocked.
            viewHolder.insightsContent.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    Analysis(insights.text, action = {
                        eventActions.openSourceFromSummary(row, item.sourceName, "Insights AI")
                    }, problem = {
                        val data = hashMapOf<String, Any>()
                        data["Type"] = "Summary"
                        environment.logger.logAmplitudeEvent(
                            "EvRoom-ReportIssue",
                            data.toImmutableMap()
                        )
                        eventActions.openReportDialog(
                            summary != null,
                            "insights"
                        )
                    })
                }
            }
        }

        //An unlocked summary replaces the plain description
        if (summary != null && !summary.locked) {
            // With an unlocked summary, the summary panel replaces the plain description and its
            // tab is selected. A locked summary keeps the description, and expandCard hides the
            // summary panel.
            viewHolder.storyDescriptionText.gone()
            showSummaryContent(viewHolder, item)
        }

        // A null tag means this holder has never been bound, so the item's collapsed flag decides.
        // After that, the holder keeps the state its tag already records, and that state is
        // applied again so the views bound above match it.
        if (viewHolder.collapseIcon.tag == null) { //Initial set
            viewHolder.collapseIcon.tag = if (item.collapsed) "gone" else "visible"
            if (item.collapsed) {
                applyCollapsedState(viewHolder)
            } else {
                expandCard(viewHolder, item)
            }
        } else if (viewHolder.collapseIcon.tag == "gone") {
            applyCollapsedState(viewHolder)
        } else {
            expandCard(viewHolder, item)
        }
    }

    /**
     * Logs an "EvRoom-Summary" event whose "Item" value is the tab name, either "Summary" or
     * "Insight".
     */
    private fun logSummaryEvent(type: String) {
        val data = hashMapOf<String, Any>()
        data["Item"] = type
        environment.logger.logAmplitudeEvent(
            "EvRoom-Summary",
            data.toImmutableMap()
        )
    }

    /**
     * Collapses the card to its title bar: the icon is flipped 180 degrees, the title grows to
     * 20sp with the heavier font, the body views and tabs are hidden, and the card gets the
     * interface background color. It does not change the visibility of the two Compose panels or
     * of storyDescriptionText; expandCard resets those.
     */
    private fun applyCollapsedState(viewHolder: StorySummaryViewHolder) {
        viewHolder.collapseIcon.tag = "gone"
        viewHolder.collapseIcon.rotation = 180f
        viewHolder.summaryTitle.textSize = 20f
        viewHolder.summaryTitle.typeface = ResourcesCompat.getFont(viewHolder.itemView.context, R.font.universal_sans_800)
        viewHolder.storyTitle.gone()
        viewHolder.storyDescription.gone()
        viewHolder.storyLocationAndTime.gone()
        viewHolder.storySourceCount.gone()
        viewHolder.biasLayout1.gone()
        viewHolder.biasLayout2.gone()
        viewHolder.biasLayout3.gone()
        viewHolder.storyMediaView.gone()
        viewHolder.insightsCoverage.gone()
        viewHolder.summaryCoverage.gone()
        viewHolder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                viewHolder.itemView.context,
                R.color.interfaceBackground
            )
        )
    }

    /**
     * Undoes applyCollapsedState but shows only what the item supports. An unlocked summary shows
     * the summary panel and selects its tab. A locked summary shows the description and hides the
     * summary panel. With no summary, both panels are hidden. The bias bar needs showBias, the
     * image needs a custom media logo, and the tabs need both summary and insights. Clearing the
     * background removes the collapsed color.
     */
    private fun expandCard(viewHolder: StorySummaryViewHolder, item: StorySummaryItem) {
        viewHolder.collapseIcon.tag = "visible"
        viewHolder.collapseIcon.rotation = 0f
        viewHolder.summaryTitle.textSize = 18f
        viewHolder.summaryTitle.typeface =
            ResourcesCompat.getFont(viewHolder.itemView.context, R.font.universal_sans_680)
        viewHolder.storyTitle.visible()
        viewHolder.storyDescription.visible()
        viewHolder.storyDescriptionText.visible()
        item.summary?.let {
            if (!it.locked) {
                viewHolder.storyDescriptionText.gone()
                showSummaryContent(viewHolder, item)
            } else {
                viewHolder.summaryContent.gone()
                viewHolder.storyDescriptionText.visible()
            }
        } ?: run {
            viewHolder.summaryContent.gone()
            viewHolder.insightsContent.gone()
        }
        viewHolder.storyLocationAndTime.visible()
        viewHolder.storySourceCount.visible()
        if (item.showBias) {
            viewHolder.biasLayout1.visible()
            viewHolder.biasLayout2.visible()
            viewHolder.biasLayout3.visible()
        }
        if (item.media.hasCustomMediaLogo()) {
            viewHolder.storyMediaView.visible()
        }
        if (item.insights != null && item.summary != null) {
            viewHolder.summaryCoverage.visible()
            viewHolder.insightsCoverage.visible()
        }
        viewHolder.itemView.background = null
    }

    /**
     * Sizes and colors the three-part bias bar. Left and right colors come from color preferences,
     * and the center color also depends on night mode. When bias is hidden, the plain delimiter
     * takes the bar's place.
     */
    private fun bindBiasLayout(
        holder: StorySummaryViewHolder,
        isShowBias: Boolean,
        carouselPercentage: BiasPercentage?,
    ) {
        if (isShowBias) {
            val simplifiedLeft =
                environment.colorPreferences.getLeftColor()
            val simplifiedRight =
                environment.colorPreferences.getRightColor()
            val simplifiedCenter =
                environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)
            // Weights are relative within the ConstraintLayout chain. For left 0.42, center 0.33
            // and right 0.25, the weights stay 0.42, 0.33 and 0.25 and the labels read "42", "33"
            // and "25". A null percentage skips this block, so the bar keeps the weights and
            // labels it already had.
            carouselPercentage?.let {
                val params1 = holder.biasLayout1.layoutParams as ConstraintLayout.LayoutParams
                params1.horizontalWeight = clampBiasWeight(it.leftPercentage())
                val params2 = holder.biasLayout2.layoutParams as ConstraintLayout.LayoutParams
                params2.horizontalWeight = clampBiasWeight(it.centerPercentage())
                val params3 = holder.biasLayout3.layoutParams as ConstraintLayout.LayoutParams
                params3.horizontalWeight = clampBiasWeight(it.rightPercentage())
                // The labels use the raw percentages, not the clamped weights, so a left share of
                // 0.05 shows "5" even though its segment is sized as 0.15.
                holder.biasLayoutText1.text = holder.itemView.context.getString(
                    R.string.l_coverage,
                    (it.leftPercentage() * 100).roundToInt().toString()
                )
                holder.biasLayoutText3.text = holder.itemView.context.getString(
                    R.string.r_coverage,
                    (it.rightPercentage() * 100).roundToInt().toString()
                )
                holder.biasLayoutText2.text = holder.itemView.context.getString(
                    R.string.c_coverage,
                    (it.centerPercentage() * 100).roundToInt().toString()
                )
            }
            holder.biasLayout1.background = getBiasDrawableWithoutRadiusWithPadding(simplifiedLeft)
            holder.biasLayout2.background = getBiasDrawable(simplifiedCenter)
            holder.biasLayout3.background =
                getBiasDrawableWithoutRadiusWithPadding(simplifiedRight)
            holder.biasLayout1.visible()
            holder.biasLayout2.visible()
            holder.biasLayout3.visible()
            holder.delimiter.gone()
        } else {
            holder.biasLayout1.gone()
            holder.biasLayout2.gone()
            holder.biasLayout3.gone()
            holder.delimiter.visible()
        }
    }

    /**
     * Selects the summary tab: its text turns to the inverted color, both of its drawable colors
     * become the action color, and the insights tab returns to its unselected look. Then the
     * summary panel is shown and the insights panel is hidden.
     */
    private fun showSummaryContent(holder: StorySummaryViewHolder, item: StorySummaryItem) {
        holder.summaryText
            .setTextColor(
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.textColorInverted,
                    null
                )
            )
        // The insights tab text is reset to the normal color first; the locked branch below then
        // overrides it with the unselected gray.
        holder.insightsText
            .setTextColor(ResourcesCompat.getColor(holder.itemView.resources, R.color.textColor, null))

        // Set Lock Icon if needed
        if (item.insights?.locked == true) {
            val topDrawable = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_lock_medium)
            holder.insightsText.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null)
            holder.insightsText.compoundDrawablePadding = dpToPx(2)
            holder.insightsText.setTextViewDrawableColor(R.color.interfaceUnselectedText)
            holder.insightsText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.interfaceUnselectedText))
        } else {
            holder.insightsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.insightsText.compoundDrawablePadding = 0
        }
        holder.summaryCoverage.background = getPerspectiveDrawableWithLeftCorners(
            ResourcesCompat.getColor(holder.itemView.resources, R.color.carouselActionColor, null),
            ResourcesCompat.getColor(holder.itemView.resources, R.color.carouselActionColor, null)
        )
        holder.insightsCoverage.background = getPerspectiveDrawableWithRightCorners(
            ResourcesCompat.getColor(holder.itemView.resources, R.color.carouselBackgroundColor, null),
            ResourcesCompat.getColor(holder.itemView.resources, R.color.dividerColor, null)
        )
        holder.summaryContent.visible()
        holder.insightsContent.gone()
    }

    /**
     * Mirror of showSummaryContent for the insights tab. It leaves the lock icon alone; the
     * insights click handler calls it only when the insights are not locked.
     */
    private fun showInsightsContent(holder: StorySummaryViewHolder) {
        holder.summaryText
            .setTextColor(ResourcesCompat.getColor(holder.itemView.resources, R.color.textColor, null))
        holder.insightsText
            .setTextColor(
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.textColorInverted,
                    null
                )
            )

        holder.summaryCoverage.background = getPerspectiveDrawableWithLeftCorners(
            ResourcesCompat.getColor(holder.itemView.resources, R.color.carouselBackgroundColor, null),
            ResourcesCompat.getColor(holder.itemView.resources, R.color.dividerColor, null)
        )
        holder.insightsCoverage.background = getPerspectiveDrawableWithRightCorners(
            ResourcesCompat.getColor(holder.itemView.resources, R.color.carouselActionColor, null),
            ResourcesCompat.getColor(holder.itemView.resources, R.color.carouselActionColor, null)
        )
        holder.summaryContent.gone()
        holder.insightsContent.visible()
    }

    /**
     * A zero share stays 0 so its segment collapses. Any other value below 0.15, including
     * negatives, is raised to 0.15, so 0.05 becomes 0.15. Values of 0.15 or more pass through
     * unchanged.
     */
    private fun clampBiasWeight(percentage: Float): Float {
        return when {
            percentage == 0f -> 0f
            percentage < 0.15f -> 0.15f
            else -> percentage
        }
    }

    /**
     * True when the media is not marked blurred, or when the helper reports graphic content
     * enabled for its eventId.
     */
    fun StoryMedia.isGraphicsEnabled(
        helper: GraphicsContentHelper,
    ): Boolean {
        return !isMediaBlurred || helper.isContentEnabled(
            eventId
        )
    }

    /**
     * Shows the story image, with a tappable blur overlay when graphic content is not enabled.
     * requireViewById throws IllegalArgumentException if the layout has no blurContainer.
     */
    private fun bindStoryMedia(
        viewHolder: StorySummaryViewHolder,
        media: StoryMedia?,
        thumborWidth: Int,
    ) {
        if (media != null && media.hasCustomMediaLogo()) {
            val imageView = viewHolder.storyMediaView
            val blurContainer =
                ViewCompat.requireViewById<View>(viewHolder.itemView, R.id.blurContainer)
            val graphicsContentHelper = environment.graphicsContentHelper

            // Show the blur overlay while graphic content is not enabled
            val shouldShowImage = media.isGraphicsEnabled(graphicsContentHelper)
            // An allowed image sets the overlay to invisible, which keeps its layout space; the
            // no-media branch below uses gone instead.
            if (shouldShowImage) {
                blurContainer.invisible()
            } else {
                blurContainer.visible()
            }
            // Scale type, alpha and visibility are reset because a recycled ImageView may still
            // hold another item's settings.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.alpha = 1.0f
            imageView.visibility = View.VISIBLE
            try {
                val shouldBlur = !media.isGraphicsEnabled(graphicsContentHelper)
                environment.imageLoader.loadEventImage(
                    media.imageUrl, media.eventId, shouldBlur, thumborWidth,
                    media.mediaWidth, media.mediaHeight, imageView
                )
                // Tapping the overlay marks this media object unblurred, records the event as
                // enabled in the helper so later binds skip the blur, hides the overlay and
                // reloads the image without blur at the same sizes.
                if (shouldBlur) {
                    blurContainer.setOnClickListener {
                        media.isMediaBlurred = false
                        graphicsContentHelper.setContentEnable(media.eventId)
                        blurContainer.invisible()
                        environment.imageLoader.loadEventImage(
                            media.imageUrl, media.eventId, false,
                            thumborWidth, media.mediaWidth, media.mediaHeight, imageView
                        )
                    }
                }
            } catch (e: UnsupportedEncodingException) {
                PicassoUtils.loadImage(
                    media.imageUrl,
                    PlaceholderGenerator.generateRandomPlaceholder(media.eventId),
                    imageView
                )
            }
            // Tapping the image opens the media details for this media.
            imageView.setOnClickListener { view: View? ->
                eventActions.openMediaDetails(media)
            }
        } else {
            // Without media or with the default media logo, both the image and its overlay are
            // removed from the layout.
            viewHolder.storyMediaView.gone()
            val blurContainer =
                ViewCompat.requireViewById<View>(viewHolder.itemView, R.id.blurContainer)
            blurContainer.gone()
        }
    }
}

/**
 * Draws one row per string: a dot icon, then text that takes the remaining width, wraps, and calls
 * action when tapped. A footer follows with a label on the left and, pushed to the end by the
 * weighted spacer, a wrench icon and underlined text. Only the underlined text calls problem; the
 * icon is not clickable. An empty list leaves only the footer.
 */
@Composable
fun Analysis(
    text: List<String>,
    action: () -> Unit,
    problem: () -> Unit,
) {
    Column(
        modifier = Modifier.background(color = colorResource(id = R.color.background)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        text.forEach {
            Row(modifier = Modifier
                .wrapContentHeight()
                .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(painter = painterResource(R.drawable.ic_dot_black),
                    contentDescription = stringResource(R.string.analysis_collapse_section),
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                    tint = colorResource(id = R.color.textColor)
                )

                // weight(1f) gives the text all the width left after the icon, and its own
                // CenterVertically alignment overrides the row's Top alignment for this child.
                Text(
                    text = it,
                    style = TextStyle(
                        color = colorResource(id = R.color.textColor),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .align(alignment = Alignment.CenterVertically)
                        .clickable { action() }

                )
            }
        }

        Row(modifier = Modifier
            .padding(top = 16.dp)
            .wrapContentHeight(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.insights_ground_ai),
                style = TextStyle(
                    color = colorResource(id = R.color.textColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                )
            )

            Spacer(
                modifier = Modifier.weight(1f)
            )

            Icon(painter = painterResource(R.drawable.ic_wrench),
                tint = colorResource(id = R.color.textColor),
                contentDescription = stringResource(R.string.summary_something_wrong_icon))

            Text(
                text = stringResource(R.string.summary_something_wrong),
                style = TextStyle(
                    color = colorResource(id = R.color.textColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    textDecoration = TextDecoration.Underline,
                ),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable { problem() }
            )
        }
    }
}

/**
 * Renders Summary in light and dark mode with three sample lines of different lengths, including a
 * short one, so wrapping and spacing can be checked.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun GroundUpdatesItemPreview() {
    Summary(
        listOf("Republican House leaders are optimistic about reaching a debt ceiling agreement with the White House ahead of the deadline set by Treasury Secretary Janet Yellen for potential default on US debt.",
            "Key GOP negotiator Rep. Patrick McHenry indicated that progress has been made, but issues surrounding federal spending remain a sticking point.",
            "Test 3"),
        action = {},
        problem = {},
    )
}

/**
 * Draws the same layout as Analysis: one dot-and-text row per string, with action on the text,
 * then the footer whose underlined text calls problem.
 */
@Composable
fun Summary(
    text: List<String>,
    action: () -> Unit,
    problem: () -> Unit,
) {
    Column(
        modifier = Modifier.background(color = colorResource(id = R.color.background)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        text.forEach {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_dot_black),
                    contentDescription = stringResource(R.string.analysis_collapse_section),
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                    tint = colorResource(id = R.color.textColor)
                )

                Text(
                    text = it,
                    style = TextStyle(
                        color = colorResource(id = R.color.textColor),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .align(alignment = Alignment.CenterVertically)
                        .clickable { action() }

                )
            }
        }

        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.insights_ground_ai),
                style = TextStyle(
                    color = colorResource(id = R.color.textColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                )
            )

            Spacer(
                modifier = Modifier.weight(1f)
            )

            Icon(
                painter = painterResource(R.drawable.ic_wrench),
                tint = colorResource(id = R.color.textColor),
                contentDescription = stringResource(R.string.summary_something_wrong_icon)
            )

            Text(
                text = stringResource(R.string.summary_something_wrong),
                style = TextStyle(
                    color = colorResource(id = R.color.textColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    textDecoration = TextDecoration.Underline,
                ),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable { problem() }
            )
        }
    }
}

/**
 * A null receiver or a null imageUrl becomes an empty URL before the check. The result is the
 * negation of isDefaultMediaLogo, and both bindStoryMedia and expandCard use it to decide whether
 * the image is shown.
 */
internal fun StoryMedia?.hasCustomMediaLogo(): Boolean {
    val imageUrl = this?.imageUrl ?: ""

    return !isDefaultMediaLogo(imageUrl)
}
