/*
 * Binds one premium coverage item in an event room list to its view holder. It first sizes the
 * diagram from the tallest source column, then fills up to seven vertical source lists, each with
 * a colored cigar-shaped background, and shows the left, center and right percentage labels. It
 * then wires the full-analysis button and the collapse and expand toggle. Collapse state lives on
 * the view as collapseIcon.tag, where "gone" means collapsed. Binding, both toggles and the
 * blindspot banner logic all read that tag, so the state survives view holder reuse.
 */
package com.rennomex.event.adapter.delegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.analysis.actions.AnalysisActions
import com.rennomex.analysis.adapter.AnalysisSourceAdapter
import com.rennomex.analysis.domain.BiasItem
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.getColorAsHexString
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getBiasCigarWithAlpha
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableGradient
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.event.R
import com.rennomex.event.actions.EventRoomActions
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.utils.getFarLeft
import com.rennomex.event.adapter.utils.getFarRight
import com.rennomex.event.adapter.utils.getLeanLeft
import com.rennomex.event.adapter.utils.getLeanRight
import com.rennomex.event.adapter.utils.getLeft
import com.rennomex.event.adapter.utils.getRight
import com.rennomex.event.adapter.viewholder.EventItemPremiumAnalysisViewHolder
import com.rennomex.event.model.EventRoomPremiumAnalysisItem
import com.rennomex.event.tracking.trackModuleAction
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import kotlin.math.roundToInt
import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.BiasList
import vc.ucic.domain.Source
import vc.ucic.helper.ScreenHelper

/**
 * Adapter delegate for ANALYSIS items. The viewType passed in is returned for every item, and each
 * holder it creates shares this class's eventActions.
 */
class EventPremiumBiasAnalysisDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventActions: EventActions,
    private val analysisActions: AnalysisActions,
    private val eventRoomActions: EventRoomActions,
) :
    AdapterDelegate<EventRoomPremiumAnalysisItem> {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: EventRoomPremiumAnalysisItem,
        position: Int,
        count: Int
    ) {
        // Safe only because onCreateViewHolder below always builds this holder type for this
        // delegate.
        val eventItemViewHolder = holder as EventItemPremiumAnalysisViewHolder

        // 1. Calculate journey diagram height
        val itemCount = run {
            var maxVisible = 2 // minimum 2 sources always shown
            item.biasData.forEach { bias ->
                val sourcesCount = if (bias.moreCount > 0)
                    bias.source.size + 1  // +1 for the synthetic "view more" source
                else
                    bias.source.size
                maxVisible = maxOf(maxVisible, sourcesCount)
            }
            maxVisible
        }
        // Example: if one column has 3 sources with moreCount 2, it counts as 4, and columns of 1
        // source leave the maximum at 4. With a 1080 px screen and dpToPx(24) = 72, the height is
        // 4 × (1008 × 0.142) = 572.5, which is truncated to 572 px below.
        val journeyDiagramHeight =
            itemCount * ((ScreenHelper.getScreenWidthNoContext() - dpToPx(24)) * 0.142f)

        val context = holder.itemView.context
        // The white accent color serves as the center color for both the cigar in column 3 and the
        // center label gradient.
        val accentColor =
            getColorAsHexString(ContextCompat.getColor(context, R.color.universalWhite))
        val leftColor = environment.colorPreferences.getLeftColor()
        val rightColor = environment.colorPreferences.getRightColor()

        // 2. Size the journey diagram container
        val layoutParams = (holder as EventItemPremiumAnalysisViewHolder).analysisInfo.layoutParams
        layoutParams.height = journeyDiagramHeight.toInt()
        (holder as EventItemPremiumAnalysisViewHolder).analysisInfo.layoutParams = layoutParams


        // The index picks one of seven fixed recyclers. Entries past index 6 have no recycler in
        // setupRecycler, and only the first seven map to one in ensureSourceAdapter.
        item.biasData.forEachIndexed { index, bias ->
            eventItemViewHolder.bindBiasItem(index, bias, leftColor, rightColor, accentColor)
        }

        // Runs after the tag-based rotation is read from the recycled view. It only shows the
        // blindspot parts while the item is not collapsed.
        eventItemViewHolder.updateBlindspotInfo(item)

        eventItemViewHolder.analysisButton.setOnClickListener {
            // Logging and navigation happen only when tapFullAnalysis returns true.
            if (eventRoomActions.tapFullAnalysis()) {
                environment.logger.logSimpleAmplitudeEvent("EvRoom-Coverage")
                eventItemViewHolder.eventActions.openAnalysisScreen()
            }
        }

        eventItemViewHolder.lockImage
            .setVisibility(if (item.canOpenFullAnalysis) View.GONE else View.VISIBLE)
        // The button appears only when at least one column has hidden sources, which is the same
        // rule expandDetails reapplies.
        eventItemViewHolder.analysisButton
            .setVisibility(if (item.biasData.find { it.moreCount > 0 } != null) View.VISIBLE else View.GONE)

        // The side labels use gradients toward the accent color, with 0.85 and 0.15 as the split
        // for left and right. The center label uses a plain accent drawable.
        val leftBiasDrawable = getBiasDrawableGradient(leftColor, accentColor, 0.85f)
        val rightBiasDrawable = getBiasDrawableGradient(accentColor, rightColor, 0.15f)
        val centerBiasDrawable = getBiasDrawable(accentColor)
        eventItemViewHolder.leftText.background = leftBiasDrawable
        eventItemViewHolder.rightText.background = rightBiasDrawable
        eventItemViewHolder.centerText.background = centerBiasDrawable

        // Percentages are scaled by 100 and rounded. For example, 0.456 becomes 45.6, which rounds
        // to 46 before it fills the format string.
        eventItemViewHolder.leftText.text = context.getString(
            R.string.l_coverage,
            "${(item.percentage.leftPercentage() * 100).roundToInt()}",
        )

        eventItemViewHolder.rightText.text = context.getString(
            R.string.r_coverage,
            "${(item.percentage.rightPercentage() * 100).roundToInt()}",
        )

        eventItemViewHolder.centerText.text = context.getString(
            R.string.c_coverage,
            "${(item.percentage.centerPercentage() * 100).roundToInt()}",
        )

        // Restores the arrow from the tag left on a reused view. A fresh view has a null tag and
        // so counts as expanded at 0 degrees.
        eventItemViewHolder.collapseIcon.rotation = if (eventItemViewHolder.collapseIcon.tag == "gone") 180f else 0f

        // Toggles on the tag: "gone" expands, and any other value, null included, collapses.
        eventItemViewHolder.collapseIcon.setOnClickListener {
            if (it.tag == "gone") {
                eventItemViewHolder.expandDetails(item, true)
            } else {
                eventItemViewHolder.collapseDetails(true)
            }
        }

        // The title toggles exactly like the icon, but it reads the icon's tag because the title
        // keeps no state of its own.
        eventItemViewHolder.distributionTitle.setOnClickListener {
            if (eventItemViewHolder.collapseIcon.tag == "gone") {
                eventItemViewHolder.expandDetails(item, true)
            } else {
                eventItemViewHolder.collapseDetails(true)
            }
        }
    }

    /**
     * The same constant is returned regardless of the item's contents.
     */
    override fun getItemViewType(item: EventRoomPremiumAnalysisItem): Int {
        return viewType
    }

    override fun supportedItemType(): Class<EventRoomPremiumAnalysisItem> {
        return EventRoomPremiumAnalysisItem::class.java
    }

    /**
     * Only items whose type is ANALYSIS are claimed, even though the class accepts any
     * EventRoomPremiumAnalysisItem.
     */
    override fun handlesItem(item: EventRoomPremiumAnalysisItem): Boolean {
        return item.type == ItemType.ANALYSIS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.event_premium_analysis_item, parent, false)
        return EventItemPremiumAnalysisViewHolder(view, eventActions)
    }

    /**
     * Maps column index 0–6 to a cigar color. Indices 0–2 derive from leftColor, 4–6 from
     * rightColor, and 3 uses centerColor unchanged. Any other index falls back to the empty cigar
     * resource.
     */
    private fun createBiasCigarDrawable(
        context: Context,
        index: Int,
        leftColor: String,
        rightColor: String,
        centerColor: String
    ): Drawable? {
        // An alpha of 255 is fully opaque in Android's 0–255 scale.
        val alpha = 255
        val border =
            getColorAsHexString(ContextCompat.getColor(context, R.color.imageBorderColor))
        return when (index) {
            0 -> getBiasCigarWithAlpha(alpha, getFarLeft(leftColor), border)
            1 -> getBiasCigarWithAlpha(alpha, getLeft(leftColor), border)
            2 -> getBiasCigarWithAlpha(alpha, getLeanLeft(leftColor), border)
            3 -> getBiasCigarWithAlpha(alpha, centerColor, border)
            4 -> getBiasCigarWithAlpha(alpha, getLeanRight(rightColor), border)
            5 -> getBiasCigarWithAlpha(alpha, getRight(rightColor), border)
            6 -> getBiasCigarWithAlpha(alpha, getFarRight(rightColor), border)
            else -> ContextCompat.getDrawable(
                context, R.drawable.analysis_cigar_empty_drawable
            )
        }
    }

    /**
     * Builds the synthetic last row for a column, with the id "show_more" and the label "+N". For
     * example, a moreCount of 5 gives "+5". It is marked isGone, and its timestamp is the current
     * time.
     */
    private fun createShowMoreSource(moreCount: Int): Source = Source(
        "show_more", "", "", "", "", "",
        "+$moreCount",
        "", "", "", "", "", "", "",
        System.currentTimeMillis(),
        "", "",
        BiasList("", "", "", "", "", emptyList()),
        0f,
        "", "", "", "",
        true,
        isGone = true,
    )

    /**
     * Empty columns are reset rather than filled. This keeps stale sources from a reused holder
     * out of view.
     */
    private fun EventItemPremiumAnalysisViewHolder.bindBiasItem(
        index: Int,
        bias: BiasItem,
        leftColor: String,
        rightColor: String,
        accentColor: String,
    ) {
        // A column with no sources only gets its layout manager and adapter set up once.
        // Its sources are cleared and any earlier background is removed.
        if (bias.source.isEmpty()) {
            setupRecycler(index)
            return
        }
        val sources = if (bias.moreCount > 0) {
            // The extra row is appended at the end, which matches the +1 counted in the height
            // calculation.
            bias.source + createShowMoreSource(bias.moreCount)
        } else {
            bias.source
        }
        // setSources replaces the whole list on every bind, so rebinding does not accumulate rows.
        ensureSourceAdapter(index, leftColor, rightColor, accentColor).setSources(sources)
    }

    /**
     * Returns the column's adapter after making sure one exists and rebuilding the column
     * background.
     */
    private fun EventItemPremiumAnalysisViewHolder.ensureSourceAdapter(
        index: Int,
        leftColor: String,
        rightColor: String,
        accentColor: String,
    ): AnalysisSourceAdapter {
        val recycler = when (index) {
            0 -> analysisBiasRecycler1
            1 -> analysisBiasRecycler2
            2 -> analysisBiasRecycler3
            3 -> analysisBiasRecycler4
            4 -> analysisBiasRecycler5
            5 -> analysisBiasRecycler6
            6 -> analysisBiasRecycler7
            else -> null
        }

        recycler?.apply {
            // The adapter is created once per recycler and reused across binds. The background
            // below is rebuilt on every bind.
            if (adapter == null) {
                adapter = AnalysisSourceAdapter(environment, analysisActions, false)
            }

            val drawable = createBiasCigarDrawable(
                context = view.context,
                index = index,
                leftColor = leftColor,
                rightColor = rightColor,
                centerColor = accentColor,
            )

            // If you know it's a GradientDrawable, you can set radius
            (drawable as? GradientDrawable)?.let { gd ->
                val screenWidth = ScreenHelper.getScreenWidthNoContext()
                // The corner radius is one fourteenth of the screen width. For example, 1080 px
                // gives about 77.1 px.
                val cornerRadius = screenWidth / 14f
                gd.cornerRadius = cornerRadius
            }

            background = drawable
        }

        return recycler?.adapter as AnalysisSourceAdapter
    }

    /**
     * Here, unlike in ensureSourceAdapter, a missing adapter triggers setup of both a vertical
     * LinearLayoutManager and the adapter.
     */
    private fun EventItemPremiumAnalysisViewHolder.setupRecycler(index: Int) {
        val recycler = when (index) {
            0 -> analysisBiasRecycler1
            1 -> analysisBiasRecycler2
            2 -> analysisBiasRecycler3
            3 -> analysisBiasRecycler4
            4 -> analysisBiasRecycler5
            5 -> analysisBiasRecycler6
            6 -> analysisBiasRecycler7
            else -> null
        }

        recycler?.apply {
            if (adapter == null) {
                layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
                isNestedScrollingEnabled = true
                adapter = AnalysisSourceAdapter(environment, analysisActions, false)
            }
            (adapter as? AnalysisSourceAdapter)?.setSources(emptyList())
            // Removes any cigar left from an earlier bind in which this column had sources.
            background = null
        }
    }

    /**
     * Marks the item expanded, restores the diagram, bar and blindspot parts, and switches the
     * title to the lighter 18sp style with a transparent item background.
     */
    private fun EventItemPremiumAnalysisViewHolder.expandDetails(
        item: EventRoomPremiumAnalysisItem,
        trackEvent: Boolean
    ) {
        // The tag must be set before updateBlindspotInfo, because that method skips its work while
        // the tag is "gone".
        collapseIcon.tag = "visible"

        // Re-run blindspot setup on expand to recover the banner with its share listener.
        updateBlindspotInfo(item)

        analysisInfo.visible()
        biasBar.visible()
        analysisButton
            .setVisibility(if (item.biasData.find { it.moreCount > 0 } != null) View.VISIBLE else View.GONE)
        // The collapsed-only hint text is hidden while the details are shown.
        collapseText.gone()

        collapseIcon.rotation = 0f
        distributionTitle.textSize = 18f
        distributionTitle.typeface =
            ResourcesCompat.getFont(itemView.context, R.font.universal_sans_680)
        itemView.background = null
        // In this class, all four toggle call sites pass true.
        if (trackEvent)
            environment.logger.trackModuleAction("Open", "BiasDistribution")
    }

    /**
     * The inverse of expandDetails. It hides the blindspot parts, the diagram, the bar and the
     * button, shows the hint text, and switches the title to the heavier 20sp style on the
     * interface background color.
     */
    private fun EventItemPremiumAnalysisViewHolder.collapseDetails(
        trackEvent: Boolean
    ) {
        // Setting "gone" makes later binds and updateBlindspotInfo treat this item as collapsed.
        collapseIcon.tag = "gone"
        collapseIcon.rotation = 180f
        biasInfo.gone()
        biasBanner.gone()
        analysisInfo.gone()
        biasBar.gone()
        analysisButton.gone()
        collapseText.visible()
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.interfaceBackground
            )
        )
        distributionTitle.textSize = 20f
        distributionTitle.typeface =
            ResourcesCompat.getFont(itemView.context, R.font.universal_sans_800)
        if (trackEvent)
            environment.logger.trackModuleAction("Close", "BiasDistribution")
    }

    /**
     * Only "banner" and "simple" change anything. Any other blindspotType leaves biasInfo and
     * biasBanner as they were before.
     */
    private fun EventItemPremiumAnalysisViewHolder.updateBlindspotInfo(item: EventRoomPremiumAnalysisItem) {
        when (item.blindspotType) {
            "banner" -> {
                // While collapsed, the banner stays hidden. expandDetails calls this method again
                // to show it.
                if (collapseIcon.tag != "gone") {
                    biasInfo.visible()
                    // The summary is rendered as HTML in legacy mode, so markup in
                    // blindspotSummary shows as formatting.
                    biasInfoText.text = HtmlCompat.fromHtml(
                        item.blindspotSummary,
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                    )
                    biasBanner.visible()
                    // The listener is set again on every call, each time replacing the previous
                    // one.
                    biasBannerShare.setOnClickListener {
                        analysisActions.seeReport()
                    }
                }
            }

            "simple" -> {
                if (collapseIcon.tag != "gone") {
                    biasInfo.visible()
                    // Uses invisible rather than gone, so the banner keeps its space in the layout
                    // while hidden.
                    biasBanner.invisible()
                    biasInfoText.text = HtmlCompat.fromHtml(
                        item.blindspotSummary,
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                    )
                }
            }
        }
    }
}
