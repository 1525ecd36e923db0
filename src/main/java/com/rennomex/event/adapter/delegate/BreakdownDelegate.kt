/*
 * Binds the story breakdown card in a RecyclerView: a collapsible header plus three switchable
 * panels for bias, factuality and ownership coverage. onBindViewHolder first settles the expanded
 * or collapsed state. It then fills each panel whose part is present on the item, wires the tab
 * clicks, styles the tab strip and finally re-selects a perspective. State lives on the holder's
 * views rather than in fields: collapseIcon.tag holds "visible" or "gone" for the fold, and
 * titleHeader.tag holds the selected perspective constant, so both survive rebinds of the same
 * holder. The bias panel fills up to seven per-column source lists, while factuality and ownership
 * render pie charts gated by isPremium and isVantage.
 */
package com.rennomex.event.adapter.delegate

import androidx.core.view.ViewCompat

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.analysis.actions.AnalysisActions
import com.rennomex.analysis.adapter.AnalysisSourceAdapter
import com.rennomex.analysis.domain.BiasItem
import com.rennomex.core.preferences.isPremium
import com.rennomex.core.preferences.isVantage
import com.rennomex.core.ui.GroundAppTheme
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.getColorAsHexString
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.setTextViewDrawableColor
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.graphics.drawable.getBiasCigarWithAlpha
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableGradient
import com.rennomex.core.ui.graphics.drawable.getPerspectiveDrawableWithLeftCorners
import com.rennomex.core.ui.graphics.drawable.getPerspectiveDrawableWithRightCorners
import com.rennomex.core.ui.graphics.drawable.getPerspectiveDrawableWithoutCorners
import com.rennomex.core.ui.piechart.PieData
import com.rennomex.event.R
import com.rennomex.event.actions.EventRoomActions
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.utils.getFarLeft
import com.rennomex.event.adapter.utils.getLeanLeft
import com.rennomex.event.adapter.utils.getLeanRight
import com.rennomex.event.adapter.utils.getLeft
import com.rennomex.event.adapter.utils.getRight
import com.rennomex.event.adapter.utils.getFarRight
import com.rennomex.event.adapter.viewholder.StoryBreakdownViewHolder
import com.rennomex.event.compose.OwnershipRow
import com.rennomex.event.model.BiasPart
import com.rennomex.event.model.FactualityPart
import com.rennomex.event.model.OwnershipPart
import com.rennomex.event.model.StoryBreakdownUiItem
import com.rennomex.event.tracking.trackModuleAction
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.BiasList
import vc.ucic.domain.Source
import vc.ucic.helper.ScreenHelper
import com.rennomex.multiplatform.repository.type.SortOder
import vc.ucic.utils.ToastUtils
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Adapter delegate for BREAKDOWN items that keeps no per-item state of its own; the constructor
 * viewType is what getItemViewType reports for every item it handles.
 */
class BreakdownDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventId: String,
    val eventActions: EventActions,
    val eventRoomActions: EventRoomActions,
    val analysisActions: AnalysisActions,
) : AdapterDelegate<StoryBreakdownUiItem> {

    /**
     * Returns the adapter of the bias column at index, creating it on first use and repainting the
     * column background on every call, so the caller can push a new source list into it. Indexes 0
     * to 6 map to the seven column recyclers in order from far left to far right.
     */
    private fun bindSourceAdapter(
        vh: StoryBreakdownViewHolder,
        index: Int,
        leftTex: String,
        rightTex: String,
        centerTex: String
    ): AnalysisSourceAdapter {
        // Same index-to-recycler mapping as setupBiasRecycler; any index outside 0..6 yields null.
        fun getRecyclerView(position: Int): RecyclerView? {
            return when (position) {
                0 -> vh.analysisBiasRecycler1
                1 -> vh.analysisBiasRecycler2
                2 -> vh.analysisBiasRecycler3
                3 -> vh.analysisBiasRecycler4
                4 -> vh.analysisBiasRecycler5
                5 -> vh.analysisBiasRecycler6
                6 -> vh.analysisBiasRecycler7
                else -> null
            }
        }

        // The adapter is created once per recycler and kept, so later binds of a recycled holder
        // reuse it and only replace its sources.
        val analysisBiasRecycler = getRecyclerView(index)?.also { recyclerView ->
            if (recyclerView.adapter == null) {
                recyclerView.adapter = AnalysisSourceAdapter(environment, analysisActions, false)
            }
        }

        val context = vh.content.context
        // The background is rebuilt on each bind from the current color preferences, so a change
        // of left or right color shows up on the next bind.
        analysisBiasRecycler?.background = createBiasDrawable(context, index, leftTex, rightTex, centerTex)
            .apply {
                (this as? GradientDrawable)?.cornerRadius = ScreenHelper.getScreenWidthNoContext() / 14f
            }
        return analysisBiasRecycler?.adapter as AnalysisSourceAdapter
    }

    /**
     * Prepares the column at index to show nothing. On first use it gives the recycler a vertical
     * LinearLayoutManager, nested scrolling and a new adapter; on every call it clears the
     * adapter's sources.
     */
    private fun setupBiasRecycler(vh: StoryBreakdownViewHolder, index: Int) {
        when (index) {
            0 -> vh.analysisBiasRecycler1
            1 -> vh.analysisBiasRecycler2
            2 -> vh.analysisBiasRecycler3
            3 -> vh.analysisBiasRecycler4
            4 -> vh.analysisBiasRecycler5
            5 -> vh.analysisBiasRecycler6
            6 -> vh.analysisBiasRecycler7
            else -> null
        }?.also { recyclerView ->
            if (recyclerView.adapter == null) {
                recyclerView.layoutManager = LinearLayoutManager(vh.content.context)
                recyclerView.setNestedScrollingEnabled(true)
                recyclerView.adapter = AnalysisSourceAdapter(environment, analysisActions, false)
            }
            (recyclerView.adapter as? AnalysisSourceAdapter)?.setSources(emptyList())
        }
    }

    // Placeholder source shown as the "+N" entry at the end of a bias column
    private fun createShowMoreSource(moreCount: Int): Source {
        // Only the id "show_more", the "+N" label, a timestamp from System.currentTimeMillis and
        // the boolean flags carry values; the text fields and the bias list are empty. For
        // example, moreCount 12 gives the label "+12".
        return Source(
            "show_more",
            "",
            "",
            "",
            "",
            "",
            "+$moreCount",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            System.currentTimeMillis(),
            "",
            "",
            BiasList("", "", "", "", "", emptyList()),
            0f,
            "",
            "",
            "",
            "",
            true,
            null,
            null,
            true
        )
    }

    /**
     * Fills one bias column from a BiasItem; the three color strings are used only to paint the
     * column background through bindSourceAdapter.
     */
    private fun bindBiasItem(
        vh: StoryBreakdownViewHolder,
        index: Int,
        it: BiasItem,
        leftColor: String,
        rightColor: String,
        centerColor: String
    ) {
        // An empty column has its sources cleared, so an adapter reused from an earlier bind does
        // not keep its previous sources.
        if (it.source.isEmpty()) {
            setupBiasRecycler(vh, index)
        } else {
            // When the item reports hidden sources, one extra entry is appended: 3 sources with
            // moreCount 5 become 4 rows, the last reading "+5". A moreCount of 0 or less appends
            // nothing.
            val modifiedSources =
                if (it.moreCount > 0) it.source + createShowMoreSource(it.moreCount)
                else it.source
            bindSourceAdapter(vh, index, leftColor, rightColor, centerColor).setSources(modifiedSources)
        }
    }

    /**
     * Shows the blindspot summary only while the card is expanded. blindspotType values other than
     * "banner" and "simple" leave these views as they were from any earlier bind.
     */
    private fun bindBlindspotBanner(holder: StoryBreakdownViewHolder, biasPart: BiasPart) {
        when (biasPart.blindspotType) {
            "banner" -> {
                // This tag check relies on onBindViewHolder having set the fold state first. The
                // "banner" case also shows the share banner and wires it to the report action.
                if (holder.collapseIcon.tag != "gone") {
                    holder.biasInfo.visible()
                    // The summary is parsed as HTML in legacy mode, so markup in blindspotSummary
                    // renders as styled text.
                    holder.biasInfoText.text =
                        HtmlCompat.fromHtml(biasPart.blindspotSummary, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    holder.biasBanner.visible()
                    holder.biasBannerShare.setOnClickListener {
                        analysisActions.seeReport()
                    }
                }
            }

            "simple" -> {
                if (holder.collapseIcon.tag != "gone") {
                    holder.biasInfo.visible()
                    // invisible rather than gone keeps the banner's space in the layout, so the
                    // summary does not shift between the two types.
                    holder.biasBanner.invisible()
                    holder.biasInfoText.text =
                        HtmlCompat.fromHtml(biasPart.blindspotSummary, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
        }
    }

    /**
     * Binds the bias panel: sizes it to the tallest column, fills the seven columns, and sets up
     * the blindspot text, the full analysis button and the three coverage labels.
     */
    private fun bindBiasSection(
        bias: BiasPart,
        holder: StoryBreakdownViewHolder,
        eventActions: EventActions,
        eventRoomActions: EventRoomActions
    ) {
        // The row count is the tallest column including its "+N" entry, and never less than 2.
        // Example: columns of 1, 3 and 4 sources, where the last has moreCount 2, give max(2, 1,
        // 3, 5) = 5. An empty biasData keeps 2.
        val lines = bias.biasData.fold(2) { acc, item ->
            max(acc, item.source.size + if (item.moreCount > 0) 1 else 0)
        }
        // Each row is about one seventh of the width left after 24 dp of margin. Example: a 1080
        // px screen with dpToPx(24) = 72 px gives 1008 × 0.142 ≈ 143.1 px per row, so 5 rows come
        // to about 715.7 px.
        val availableSize = lines * ((ScreenHelper.getScreenWidthNoContext() - dpToPx(24)) * 0.142f)
        val centerColor =
            getColorAsHexString(ContextCompat.getColor(holder.itemView.context, R.color.universalWhite))
        val leftTex = environment.colorPreferences.getLeftColor()
        val rightTex = environment.colorPreferences.getRightColor()

        val parameters = holder.analysisInfo.layoutParams as ViewGroup.LayoutParams

        // toInt truncates, so 715.7 becomes 715. Assigning layoutParams back makes the view
        // request a layout with the new height.
        parameters.height = availableSize.toInt()
        holder.analysisInfo.layoutParams = parameters

        // Columns are filled by position, so the order of biasData decides which column each
        // BiasItem lands in, starting from far left.
        bias.biasData.forEachIndexed { index, it ->
            bindBiasItem(holder, index, it, leftTex, rightTex, centerColor)
        }

        bindBlindspotBanner(holder, bias)
        holder.analysisButton.setOnClickListener {
            // The full analysis screen opens only when tapFullAnalysis returns true, and the
            // analytics event is logged only in that case.
            if (eventRoomActions.tapFullAnalysis()) {
                logAnalyticsEvent("EvRoom-ShowFullCoverage", "Bias")
                eventActions.openAnalysisScreen()
            }
        }
        // The lock icon is the inverse of canOpenFullAnalysis.
        holder.lockImage.visibility = if (bias.canOpenFullAnalysis) View.GONE else View.VISIBLE
        // The button appears only when at least one column has hidden sources, which is the same
        // condition that adds a "+N" entry.
        holder.analysisButton.visibility =
            if (bias.biasData.any { it.moreCount > 0 }) View.VISIBLE else View.GONE
        // The left label fades from the user's left color toward the center color, and the right
        // label fades from the center color to the right color.
        holder.leftText.background = getBiasDrawableGradient(leftTex, centerColor, .85f)
        holder.rightText.background = getBiasDrawableGradient(centerColor, rightTex, .15f)
        holder.centerText.background = getBiasDrawable(centerColor)
        // Shares are fractions scaled to whole percent, for example 0.456 → 45.6 → 46. Each value
        // is rounded on its own, so the three labels need not add up to exactly 100.
        holder.leftText.text = holder.itemView.context.getString(
            R.string.l_coverage,
            ((bias.percentage.leftPercentage() * 100f).roundToInt()).toString()
        )
        holder.rightText.text = holder.itemView.context.getString(
            R.string.r_coverage,
            ((bias.percentage.rightPercentage() * 100f).roundToInt()).toString()
        )
        holder.centerText.text = holder.itemView.context.getString(
            R.string.c_coverage,
            ((bias.percentage.centerPercentage() * 100f).roundToInt()).toString()
        )
    }

    /**
     * Binds the factuality pie chart, the headline text and percentage, the source count line and
     * the detail button.
     */
    private fun bindFactualitySection(
        factuality: FactualityPart,
        sortOder: SortOder,
        holder: StoryBreakdownViewHolder,
        eventActions: EventActions
    ) {
        // Slices are added in the order Mixed, Low, High, each with its color resource converted
        // to a hex string.
        val factualityPieData = PieData()
        factualityPieData.add(
            "Mixed",
            factuality.mixed,
            getColorAsHexString(ContextCompat.getColor(holder.itemView.context, R.color.mixedFactualityColor))
        )
        factualityPieData.add(
            "Low",
            factuality.low,
            getColorAsHexString(ContextCompat.getColor(holder.itemView.context, R.color.lowFactualityColor))
        )
        factualityPieData.add(
            "High",
            factuality.high,
            getColorAsHexString(ContextCompat.getColor(holder.itemView.context, R.color.highFactualityColor))
        )
        holder.pieChart.setData(factualityPieData)
        holder.factualityMainText.text = factuality.text
        holder.factualityMainPercentage.text = factuality.percentage
        // sourceCount both picks the plural form and fills it in. The phrase is lowercased with
        // Locale.ROOT, so the result does not depend on the device locale, before it is placed
        // into factuality_reported.
        holder.factualitySourceText.text = holder.itemView.resources.getString(
            R.string.factuality_reported,
            holder.itemView.resources.getQuantityString(
                com.rennomex.eventlist.R.plurals.coverage_sources,
                factuality.sourceCount,
                factuality.sourceCount
            ).lowercase(Locale.ROOT)
        )
        // The listener captures this bind's sortOder; a later bind replaces the listener with the
        // new value.
        holder.factualityButton.setOnClickListener {
            logAnalyticsEvent("EvRoom-ShowFullCoverage", "Factuality")
            eventActions.openFactualityAnalysis(sortOder)
        }
    }

    /**
     * Binds the ownership pie chart, its headline text and percentage, and one Compose row per
     * ownership category.
     */
    private fun bindOwnershipSection(
        ownership: OwnershipPart,
        holder: StoryBreakdownViewHolder,
        eventActions: EventActions
    ) {
        val ownershipPieData = PieData()
        // There is one slice per ownership entry, colored by its label through
        // getOwnershipColorRes.
        ownership.list.forEach {
            ownershipPieData.add(
                it.text,
                it.percent,
                getColorAsHexString(ContextCompat.getColor(holder.itemView.context, getOwnershipColorRes(it.text)))
            )
        }
        holder.pieChartOwnership.setData(ownershipPieData)

        // Only the exact label "Media Conglomerate" is split onto two lines, as
        // "Media\nConglomerate"; other labels are shown unchanged.
        holder.ownershipMainText.text = if (ownership.text == "Media Conglomerate") {
            ownership.text.replace(" ", "\n")
        } else {
            ownership.text
        }

        holder.ownershipMainPercentage.text = ownership.percentage

        // Rows are cleared first because holders are reused; without this, each rebind would
        // append another full set of rows.
        holder.coverageOwnership.removeAllViews()
        ownership.list.forEach {
            // The row is inflated with a null parent, so it gets default layout params from the
            // container when added.
            val coverageOneView = View.inflate(
                holder.itemView.context,
                R.layout.ownership_category_item,
                null
            )
            // requireViewById throws if the layout lacks the view, instead of returning null.
            val categoryComposeView = ViewCompat.requireViewById<ComposeView>(coverageOneView, R.id.ownershipComposeView)
            categoryComposeView.setContent {
                GroundAppTheme {
                    // Tapping an owner or an interest in the row forwards both ids to the event
                    // actions.
                    OwnershipRow(it) { ownerId, interestId -> eventActions.openSourceFromBreakDown(ownerId, interestId)  }
                }
            }
            holder.coverageOwnership.addView(coverageOneView)
        }
    }

    /**
     * Puts the card in its expanded state and records it in collapseIcon.tag as "visible". The
     * coverage tabs are shown only when showSwitch is set, and only for parts the item has. With
     * the default sendTrack true it logs an Open module action; the calls in this file pass false.
     */
    private fun expandItem(holder: StoryBreakdownViewHolder, item: StoryBreakdownUiItem, sendTrack: Boolean = true) {
        holder.collapseIcon.tag = "visible"
        holder.collapseIcon.rotation = 0f
        holder.titleHeader.textSize = 18f
        holder.titleHeader.typeface = ResourcesCompat.getFont(
            holder.itemView.context,
            R.font.universal_sans_680
        )
        holder.content.visible()
        holder.collapseText.gone()
        if (item.showSwitch) {
            if (item.bias != null) {
                holder.biasCoverage.visible()
            }
            if (item.factuality != null) {
                holder.factualityCoverage.visible()
            }
            if (item.ownership != null) {
                holder.ownershipCoverage.visible()
            }
        } else {
            holder.biasCoverage.gone()
            holder.factualityCoverage.gone()
            holder.ownershipCoverage.gone()
        }
        // Clearing the background undoes the solid color set by collapseItem.
        holder.itemView.background = null
        if (sendTrack) {
            environment.logger.trackModuleAction("Open", "AcrossTheGlobe")
        }
    }

    /**
     * Mirror of expandItem: the tag becomes "gone", the icon turns 180 degrees, the title gets
     * larger and bolder, and the content and all tabs are hidden over a solid background.
     */
    private fun collapseItem(holder: StoryBreakdownViewHolder, sendTrack: Boolean = true) {
        holder.collapseIcon.tag = "gone"
        holder.collapseIcon.rotation = 180f
        holder.titleHeader.textSize = 20f
        holder.titleHeader.typeface = ResourcesCompat.getFont(
            holder.itemView.context,
            R.font.universal_sans_800
        )
        holder.content.gone()
        holder.collapseText.visible()
        holder.biasCoverage.gone()
        holder.factualityCoverage.gone()
        holder.ownershipCoverage.gone()
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.interfaceBackground
            )
        )
        if (sendTrack) {
            environment.logger.trackModuleAction("Close", "AcrossTheGlobe")
        }
    }

    /**
     * Highlights the bias tab and shows its panel. The other two tabs get normal text, plus a lock
     * icon and muted text when the user lacks premium (factuality) or vantage (ownership).
     */
    private fun selectBiasPerspective(holder: StoryBreakdownViewHolder, hasOwnership: Boolean) {
        holder.biasText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColorInverted,
                null
            )
        )
        holder.factualityText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null
            )
        )
        holder.ownershipText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null
            )
        )

        // The muted color is set after textColor above, so it takes effect for locked users.
        if (!environment.preferences.user.isPremium()) {
            holder.factualityText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_lock_medium),
                null,
                null,
                null
            )
            holder.factualityText.compoundDrawablePadding = dpToPx(2)
            holder.factualityText.setTextViewDrawableColor(R.color.interfaceUnselectedText)
            holder.factualityText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.interfaceUnselectedText
                )
            )
        } else {
            holder.factualityText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.factualityText.compoundDrawablePadding = 0
        }
        if (!environment.preferences.user.isVantage()) {
            holder.ownershipText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_lock_medium),
                null,
                null,
                null
            )
            holder.ownershipText.compoundDrawablePadding = dpToPx(2)
            holder.ownershipText.setTextViewDrawableColor(R.color.interfaceUnselectedText)
            holder.ownershipText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.interfaceUnselectedText
                )
            )
        } else {
            holder.ownershipText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.ownershipText.compoundDrawablePadding = 0
        }

        // The selected tab is filled and outlined with the action color. Unselected tabs use the
        // background color with a divider outline.
        holder.biasCoverage.background = getPerspectiveDrawableWithLeftCorners(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselActionColor,
                null
            ),
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselActionColor,
                null
            ),
        )
        // Factuality is the middle tab when an ownership tab follows, so it gets no rounded
        // corners; otherwise it is the last tab and takes the right corners.
        holder.factualityCoverage.background = if (hasOwnership) {
            getPerspectiveDrawableWithoutCorners(
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.carouselBackgroundColor,
                    null
                ),
                ResourcesCompat.getColor(holder.itemView.resources, R.color.dividerColor, null)
            )
        } else {
            getPerspectiveDrawableWithRightCorners(
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.carouselBackgroundColor,
                    null
                ),
                ResourcesCompat.getColor(holder.itemView.resources, R.color.dividerColor, null)
            )
        }
        holder.ownershipCoverage.background = getPerspectiveDrawableWithRightCorners(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselBackgroundColor,
                null
            ),
            ResourcesCompat.getColor(holder.itemView.resources, R.color.dividerColor, null)
        )
        holder.biasContent.visible()
        holder.factualityContent.gone()
        holder.ownershipContent.gone()
        // The choice is stored on the holder so later binds restore it, and it is also reported
        // through selectBreakdown.
        holder.titleHeader.tag = PERSPECTIVE_BIAS

        eventRoomActions.selectBreakdown(PERSPECTIVE_BIAS)
    }

    /**
     * Same pattern as selectBiasPerspective with factuality highlighted. Only the ownership label
     * goes through the lock check here; the factuality label keeps whatever compound drawable it
     * already has.
     */
    private fun selectFactualityPerspective(holder: StoryBreakdownViewHolder, hasOwnership: Boolean) {
        holder.biasText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null
            )
        )
        holder.factualityText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColorInverted,
                null
            )
        )
        holder.ownershipText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null
            )
        )

        if (!environment.preferences.user.isVantage()) {
            holder.ownershipText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_lock_medium),
                null,
                null,
                null
            )
            holder.ownershipText.compoundDrawablePadding = dpToPx(2)
            holder.ownershipText.setTextViewDrawableColor(R.color.interfaceUnselectedText)
            holder.ownershipText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.interfaceUnselectedText
                )
            )
        } else {
            holder.ownershipText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.ownershipText.compoundDrawablePadding = 0
        }

        holder.biasCoverage.background = getPerspectiveDrawableWithLeftCorners(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselBackgroundColor,
                null
            ),
            ResourcesCompat.getColor(holder.itemView.resources, R.color.dividerColor, null)
        )
        holder.factualityCoverage.background = if (hasOwnership) {
            getPerspectiveDrawableWithoutCorners(
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.carouselActionColor,
                    null
                ),
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.carouselActionColor,
                    null
                )
            )
        } else {
            getPerspectiveDrawableWithRightCorners(
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.carouselActionColor,
                    null
                ),
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.carouselActionColor,
                    null
                )
            )
        }
        holder.ownershipCoverage.background = getPerspectiveDrawableWithRightCorners(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselBackgroundColor,
                null
            ),
            ResourcesCompat.getColor(holder.itemView.resources, R.color.dividerColor, null)
        )
        holder.biasContent.gone()
        holder.factualityContent.visible()
        holder.ownershipContent.gone()
        holder.titleHeader.tag = PERSPECTIVE_FACTUALITY

        eventRoomActions.selectBreakdown(PERSPECTIVE_FACTUALITY)
    }

    /**
     * Highlights the ownership tab using the same color pattern; neither label's lock drawable is
     * changed here.
     */
    private fun selectOwnershipPerspective(holder: StoryBreakdownViewHolder, hasOwnership: Boolean) {
        holder.biasText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null
            )
        )
        holder.factualityText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null
            )
        )
        holder.ownershipText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColorInverted,
                null
            )
        )

        holder.biasCoverage.background = getPerspectiveDrawableWithLeftCorners(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselBackgroundColor,
                null
            ),
            ResourcesCompat.getColor(holder.itemView.resources, R.color.dividerColor, null)
        )
        holder.factualityCoverage.background = if (hasOwnership) {
            getPerspectiveDrawableWithoutCorners(
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.carouselBackgroundColor,
                    null
                ),
                ResourcesCompat.getColor(holder.itemView.resources, R.color.dividerColor, null)
            )
        } else {
            getPerspectiveDrawableWithRightCorners(
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.carouselBackgroundColor,
                    null
                ),
                ResourcesCompat.getColor(holder.itemView.resources, R.color.dividerColor, null)
            )
        }
        holder.ownershipCoverage.background = getPerspectiveDrawableWithRightCorners(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselActionColor,
                null
            ),
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselActionColor,
                null
            )
        )
        holder.biasContent.gone()
        holder.factualityContent.gone()
        holder.ownershipContent.visible()
        holder.titleHeader.tag = PERSPECTIVE_OWNERSHIP

        eventRoomActions.selectBreakdown(PERSPECTIVE_OWNERSHIP)
    }

    /**
     * Maps an ownership label to its color. The match is exact and case-sensitive, so any other
     * text, including a different spelling, gets the "other" color.
     */
    private fun getOwnershipColorRes(ownership: String): Int {
        return when (ownership) {
            "Government" -> R.color.ownerGovernmentColor
            "Media Conglomerate" -> R.color.ownerMediaColor
            "Telecom" -> R.color.ownerTelecomColor
            "Corporation" -> R.color.ownerCorporationColor
            "Independent" -> R.color.ownerIndependentColor
            "Private Equity" -> R.color.ownerPrivateColor
            "Individual" -> R.color.ownerIndividualColor
            else -> R.color.ownerOtherColor
        }
    }

    /**
     * Builds the background for bias column index. Indexes 0..2 use shades derived from the left
     * color, 3 uses the center color as is, and 4..6 use shades derived from the right color. All
     * are fully opaque (alpha 255) with the image border color, and any other index gets the empty
     * drawable.
     */
    private fun createBiasDrawable(
        context: Context,
        index: Int,
        leftTex: String,
        rightTex: String,
        centerTex: String
    ): Drawable? {
        return when (index) {
            0 -> getBiasCigarWithAlpha(255, getFarLeft(leftTex), getColorAsHexString(ContextCompat.getColor(context, R.color.imageBorderColor)))
            1 -> getBiasCigarWithAlpha(255, getLeft(leftTex), getColorAsHexString(ContextCompat.getColor(context, R.color.imageBorderColor)))
            2 -> getBiasCigarWithAlpha(255, getLeanLeft(leftTex), getColorAsHexString(ContextCompat.getColor(context, R.color.imageBorderColor)))
            3 -> getBiasCigarWithAlpha(255, centerTex, getColorAsHexString(ContextCompat.getColor(context, R.color.imageBorderColor)))
            4 -> getBiasCigarWithAlpha(255, getLeanRight(rightTex), getColorAsHexString(ContextCompat.getColor(context, R.color.imageBorderColor)))
            5 -> getBiasCigarWithAlpha(255, getRight(rightTex), getColorAsHexString(ContextCompat.getColor(context, R.color.imageBorderColor)))
            6 -> getBiasCigarWithAlpha(255, getFarRight(rightTex), getColorAsHexString(ContextCompat.getColor(context, R.color.imageBorderColor)))
            else -> ContextCompat.getDrawable(context, R.drawable.analysis_cigar_empty_drawable)
        }
    }

    /**
     * Sends one Amplitude event whose single "Type" property names the section that was tapped.
     */
    private fun logAnalyticsEvent(event: String, item: String) {
        val params = HashMap<String, Any>()
        params["Type"] = item
        environment.logger.logAmplitudeEvent(event, params)
    }

    /**
     * The delegate's own fields are passed to the view holder; the viewType argument is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StoryBreakdownViewHolder.from(parent, environment, eventId, eventActions)
    }

    override fun getItemViewType(item: StoryBreakdownUiItem) = viewType

    /**
     * Claims only items whose type is BREAKDOWN.
     */
    override fun handlesItem(item: StoryBreakdownUiItem) = item.type == ItemType.BREAKDOWN

    /**
     * Order matters here. The fold state is set before the sections bind because the blindspot
     * banner reads collapseIcon.tag, and the perspective is selected last so its tab colors
     * replace the defaults painted in the showSwitch block.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: StoryBreakdownUiItem,
        position: Int,
        count: Int
    ) {
        val vh = holder as StoryBreakdownViewHolder
        // A null tag means this holder has never been bound, so it starts expanded without a
        // tracking event; otherwise the holder keeps its previous fold state.
        if (vh.collapseIcon.tag == null) {
            expandItem(vh, item, false)
        }
        // The icon angle is reapplied from the tag: 180 degrees when collapsed, 0 otherwise.
        vh.collapseIcon.rotation = if (vh.collapseIcon.tag == "gone") 180f else 0f
        // Both the icon and the title toggle the fold. Each listener captures this bind's item, so
        // expanding uses the latest item's showSwitch and parts.
        vh.collapseIcon.setOnClickListener {
            if (it.tag == "gone") {
                expandItem(vh, item, false)
            } else {
                collapseItem(vh, false)
            }
        }
        vh.titleHeader.setOnClickListener {
            if (vh.collapseIcon.tag == "gone") {
                expandItem(vh, item, false)
            } else {
                collapseItem(vh, false)
            }
        }
        // A section whose part is null is not bound and keeps whatever it showed from an earlier
        // bind of this holder.
        item.bias?.let {
            bindBiasSection(it, vh, eventActions, eventRoomActions)
        }
        item.factuality?.let {
            bindFactualitySection(it, item.selectedSort, vh, eventActions)
        }
        item.ownership?.let {
            bindOwnershipSection(it, vh, eventActions)
        }
        // Tab clicks always log first, then either switch perspective or show a toast; missing
        // bias data gives a toast instead of a switch.
        vh.biasCoverage.setOnClickListener {
            logAnalyticsEvent("EvRoom-Coverage", "Bias")
            if (item.bias == null) {
                ToastUtils.showToast(holder.itemView.context.applicationContext, R.string.no_bias_breakdown, 0)
            } else {
                selectBiasPerspective(vh, item.ownership != null)
            }
        }
        vh.factualityCoverage.setOnClickListener {
            logAnalyticsEvent("EvRoom-Coverage", "Factuality")
            // The subscription is checked before the data, so a non-premium user sees the
            // subscription dialog even when factuality is null.
            if (!environment.preferences.user.isPremium()) {
                eventActions.openSubscriptionDialogFromFactuality()
            } else {
                if (item.factuality == null) {
                    ToastUtils.showToast(holder.itemView.context.applicationContext, R.string.no_factuality_breakdown, 0)
                } else {
                    selectFactualityPerspective(vh, item.ownership != null)
                }
            }
        }
        vh.ownershipCoverage.setOnClickListener {
            logAnalyticsEvent("EvRoom-Coverage", "Ownership")
            if (!environment.preferences.user.isVantage()) {
                eventActions.openSubscriptionDialogFromOwnership()
            } else {
                if (item.ownership == null) {
                    ToastUtils.showToast(holder.itemView.context.applicationContext, R.string.no_ownership_breakdown, 0)
                } else {
                    // true is passed because this branch runs only when ownership is non-null.
                    selectOwnershipPerspective(vh, true)
                }
            }
        }
        // Without showSwitch all three tabs are hidden; otherwise each tab shows only if its part
        // exists, with a default background set below.
        if (!item.showSwitch) {
            vh.biasCoverage.gone()
            vh.factualityCoverage.gone()
            vh.ownershipCoverage.gone()
        } else {
            if (item.bias != null) {
                vh.biasCoverage.visible()
                vh.biasCoverage.background = getPerspectiveDrawableWithLeftCorners(
                    ResourcesCompat.getColor(
                        holder.itemView.resources,
                        R.color.carouselActionColor,
                        null
                    ),
                    ResourcesCompat.getColor(
                        holder.itemView.resources,
                        R.color.dividerColor,
                        null
                    )
                )
            } else {
                vh.biasCoverage.gone()
            }
            if (item.factuality != null) {
                vh.factualityCoverage.visible()
                // The tab shape follows its position. Without ownership, factuality is the last
                // tab and gets right corners. With ownership but no bias, it is the first tab and
                // gets left corners with an action fill. With both, it sits in the middle with no
                // corners.
                vh.factualityCoverage.background = if (item.ownership == null) {
                    getPerspectiveDrawableWithRightCorners(
                        ResourcesCompat.getColor(
                            holder.itemView.resources,
                            R.color.carouselBackgroundColor,
                            null
                        ),
                        ResourcesCompat.getColor(
                            holder.itemView.resources,
                            R.color.dividerColor,
                            null
                        )
                    )
                } else {
                    if (item.bias == null) {
                        getPerspectiveDrawableWithLeftCorners(
                            ResourcesCompat.getColor(
                                holder.itemView.resources,
                                R.color.carouselActionColor,
                                null
                            ),
                            ResourcesCompat.getColor(
                                holder.itemView.resources,
                                R.color.dividerColor,
                                null
                            )
                        )
                    } else {
                        getPerspectiveDrawableWithoutCorners(
                            ResourcesCompat.getColor(
                                holder.itemView.resources,
                                R.color.carouselBackgroundColor,
                                null
                            ),
                            ResourcesCompat.getColor(
                                holder.itemView.resources,
                                R.color.dividerColor,
                                null
                            )
                        )
                    }
                }
            } else {
                vh.factualityCoverage.gone()
            }
            if (item.ownership != null) {
                vh.ownershipCoverage.visible()
                vh.ownershipCoverage.background = getPerspectiveDrawableWithRightCorners(
                    ResourcesCompat.getColor(
                        holder.itemView.resources,
                        R.color.carouselBackgroundColor,
                        null
                    ),
                    ResourcesCompat.getColor(
                        holder.itemView.resources,
                        R.color.dividerColor,
                        null
                    )
                )
            } else {
                vh.ownershipCoverage.gone()
            }
        }

        // On a holder's first bind, item.selected decides the perspective; after that, the value
        // stored in titleHeader.tag wins, so a user's tab choice survives rebinds. A value that
        // matches none of the constants selects nothing and leaves the showSwitch styling in
        // place.
        if (vh.titleHeader.tag == null) {
            when (item.selected) {
                PERSPECTIVE_BIAS -> selectBiasPerspective(vh, item.ownership != null)
                PERSPECTIVE_FACTUALITY -> selectFactualityPerspective(vh, item.ownership != null)
                PERSPECTIVE_OWNERSHIP -> selectOwnershipPerspective(vh, item.ownership != null)
            }
        } else {
            when (vh.titleHeader.tag) {
                PERSPECTIVE_BIAS -> selectBiasPerspective(vh, item.ownership != null)
                PERSPECTIVE_FACTUALITY -> selectFactualityPerspective(vh, item.ownership != null)
                PERSPECTIVE_OWNERSHIP -> selectOwnershipPerspective(vh, item.ownership != null)
            }
        }
    }

    override fun supportedItemType() = StoryBreakdownUiItem::class.java

    /**
     * These perspective keys are stored in titleHeader.tag, compared with item.selected and passed
     * to selectBreakdown, so the three values must stay distinct.
     */
    companion object {
        const val PERSPECTIVE_BIAS = "bias"
        const val PERSPECTIVE_FACTUALITY = "factuality"
        const val PERSPECTIVE_OWNERSHIP = "ownership"
    }
}
