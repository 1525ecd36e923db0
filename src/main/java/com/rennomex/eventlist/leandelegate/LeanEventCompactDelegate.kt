/*
 * Binds compact event rows for a RecyclerView list. onCreateViewHolder inflates the compact item
 * layout into a LeanEventCompactViewHolder, and onBindViewHolder fills it by running the bias,
 * details, source, post count, bias bar and country binders before wiring the menu and row clicks.
 * handlesItem claims only items typed EVENT_COMPACT, and every claimed item reports the single
 * viewType given to the constructor. Bias colors are read from environment.colorPreferences on
 * each bind, and the center color depends on night mode. Taps on the source, article icon, menu
 * and row are forwarded to eventCollectionActions, labeled with section, screen or the fixed
 * "List" value.
 */
package com.rennomex.eventlist.leandelegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithPadding
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutRadiusWithPadding
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.R
import com.rennomex.eventlist.delegate.setupClickListener
import com.rennomex.eventlist.delegate.setupMenu
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.leanholder.LeanEventCompactViewHolder
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment

class LeanEventCompactDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventCollectionActions: EventCollectionActions,
    val screen: String,
    val section: String
) : AdapterDelegate<LeanEvent> {

    /**
     * Picks the padded badge background for a bias tier: the three left-side tiers use leftColor,
     * the three right-side tiers use rightColor, and any other value, including an empty tier,
     * uses centerColor.
     */
    private fun getBiasDrawable(biasTier: String, leftColor: String, rightColor: String, centerColor: String): Drawable {
        return when (biasTier) {
            "leanLeft" -> getBiasDrawableWithPadding(leftColor)
            "left" -> getBiasDrawableWithPadding(leftColor)
            "right" -> getBiasDrawableWithPadding(rightColor)
            "leanRight" -> getBiasDrawableWithPadding(rightColor)
            "farLeft" -> getBiasDrawableWithPadding(leftColor)
            "farRight" -> getBiasDrawableWithPadding(rightColor)
            else -> getBiasDrawableWithPadding(centerColor)
        }
    }

    // Non-zero shares get a minimum weight so their bar stays visible
    private fun getBiasDrawable(percentage: Float): Float {
        // Returns a ConstraintLayout horizontal weight, not a drawable. For example, 0.08 becomes
        // 0.15, 0.4 stays 0.4, and 0 stays 0 so the bar takes no width. Because the weights are
        // relative, raising small shares makes the bar widths differ slightly from the exact
        // proportions.
        return when {
            percentage == 0f -> 0f
            percentage < 0.15f -> 0.15f
            else -> percentage
        }
    }

    /**
     * Every named tier gets white text on its colored badge, while unknown or empty tiers get
     * black text over the center-colored background.
     */
    private fun getBiasTextColor(biasTier: String, context: Context): Int {
        return when (biasTier) {
            "leanLeft" -> ContextCompat.getColor(context, R.color.universalWhite)
            "left" -> ContextCompat.getColor(context, R.color.universalWhite)
            "right" -> ContextCompat.getColor(context, R.color.universalWhite)
            "leanRight" -> ContextCompat.getColor(context, R.color.universalWhite)
            "farLeft" -> ContextCompat.getColor(context, R.color.universalWhite)
            "farRight" -> ContextCompat.getColor(context, R.color.universalWhite)
            else -> ContextCompat.getColor(context, R.color.universalBlack)
        }
    }

    /**
     * Both the source name and the source icon open the source's interest. The article icon opens
     * the event using its sourceId and title. sourceCount serves as the plural selector and also
     * as the format argument.
     */
    private fun bindSource(holder: LeanEventCompactViewHolder, event: LeanEvent) {
        environment.imageLoader.loadSourceImage(
            event.sourceIcon,
            R.drawable.white_border_user_placeholder,
            holder.eventSourceIcon
        )
        holder.eventSourceName.apply {
            text = event.sourceName
            setOnClickListener { selectInterest(event.sourceInterestId, event.sourceName) }
        }
        holder.eventSourceIcon.setOnClickListener { selectInterest(event.sourceInterestId, event.sourceName) }

        holder.eventSourceCount.text = holder.itemView.context.resources.getQuantityString(
            R.plurals.coverage_sources, event.sourceCount, event.sourceCount
        )
        holder.openArticleIcon.setOnClickListener { selectArticle(event.id, event.sourceId, event.sourceName, event.title) }
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        item: LeanEvent,
        position: Int,
        itemCount: Int
    ) {
        // The cast holds because onCreateViewHolder returns this holder type; any other holder
        // would throw ClassCastException.
        holder as LeanEventCompactViewHolder

        // bindBias also sets the row title, so a bound row always gets its title from this step.
        bindBias(holder, item)
        bindDetails(holder, item)
        bindSource(holder, item)
        bindPostCount(holder.postCount, item)
        bindBiasBars(holder, item)
        bindCountry(holder, item)

        // On tablets the menu is attached to the whole row through setupMenu. On phones the menu
        // icon's touch area grows by 12 dp and a tap opens a bottom dialog for the toSimpleEvent
        // copy. Listeners are reassigned on every bind, so a recycled row gets the current item's
        // handlers.
        if (environment.preferences.isTablet) {
            setupMenu(holder.itemView, item.toSimpleEvent(), screen, environment, eventCollectionActions)
        } else {
            extendTapAreaByDP(mutableListOf(holder.eventMenuIcon), 12)
            holder.eventMenuIcon.setOnClickListener {
                eventCollectionActions.showBottomDialog(item.toSimpleEvent())
            }
        }

        // The row click receives an empty string as its third argument and item::sourceId as a
        // property reference rather than the current value.
        setupClickListener(
            holder.itemView,
            eventCollectionActions,
            "",
            item.id,
            item::sourceId,
            item.title,
            position,
            environment,
            screen,
            section
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is passed
        // only so the layout params are inflated.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.home_event_compact_item,
            parent,
            false,
        )
        return LeanEventCompactViewHolder(itemView)
    }

    override fun supportedItemType() = LeanEvent::class.java

    override fun getItemViewType(item: LeanEvent): Int = viewType

    /**
     * Other LeanEvent item types are not handled by this delegate.
     */
    override fun handlesItem(item: LeanEvent) = item.type == ItemType.EVENT_COMPACT

    /**
     * articleId receives the event id from bindSource, and each click is tagged with this
     * delegate's section and "List".
     */
    private fun selectArticle(articleId: String, sourceId: String, sourceName: String, articleName: String) {
        eventCollectionActions.selectArticle(
            ArticleClickParameters(
                section,
                "List",
                articleId,
                sourceId,
                sourceName,
                articleName
            )
        )
    }

    /**
     * The parameter named sourceId receives the event's sourceInterestId from bindSource.
     */
    private fun selectInterest(sourceId: String, sourceName: String) {
        eventCollectionActions.selectInterest(
            InterestTrackingClickParameters(
                sourceId,
                "List",
                sourceName
            )
        )
    }

    private fun bindCountry(holder: LeanEventCompactViewHolder, item: LeanEvent) {
        // The country icon ends up gone in both branches; only the country name text is set.
        if (item.countryIcon.isNotEmpty()) {
            holder.eventCountryIcon.gone()
        } else {
            holder.eventCountryIcon.gone()
        }
        holder.eventCountryName.text = item.country
    }

    private fun bindDetails(holder: LeanEventCompactViewHolder, item: LeanEvent) {
        val stringBuilder = StringBuilder()

        // Example: location "Paris" with date "2h" gives "Paris · 2h". A null or empty location
        // gives just the date, because TextUtils.isEmpty treats null as empty.
        with(item.location) {
            when {
                !TextUtils.isEmpty(this) -> stringBuilder.append(this).append(" · ").append(item.date)
                else -> stringBuilder.append(item.date)
            }
        }

        // The builder is turned straight back into a String, so the TextView receives plain text
        // with no spans.
        val spannableString = SpannableStringBuilder(stringBuilder.toString())
        holder.details.text = spannableString.toString()
    }

    private fun bindPostCount(postCount: TextView, event: LeanEvent) {
        when {
            // The count is shown only when it is positive and comments are enabled. Zero or
            // negative counts, or comments being disabled, hide the view.
            event.postCount > 0 && environment.preferences.isCommentsEnabled -> postCount.apply {
                text = event.postCount.toString()
                visible()
            }

            else -> postCount.gone()
        }
    }

    private fun bindBias(holder: LeanEventCompactViewHolder, event: LeanEvent) {
        val leftColor = environment.colorPreferences.getLeftColor()
        val rightColor = environment.colorPreferences.getRightColor()
        val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

        holder.title.text = event.title

        with(holder.indicatorBiasText) {
            // An empty biasTier hides the badge and shows eventBiasNotAvailable. A non-empty tier
            // shows the badge and makes that view INVISIBLE, so it still keeps its space in the
            // layout.
            visibility = when {
                event.biasTier.isNotEmpty() -> View.VISIBLE
                else -> View.GONE
            }
            text = getSimpleLabel(getBiasFromCode(event.biasTier))
            background = getBiasDrawable(event.biasTier, leftColor, rightColor, centerColor)
            setTextColor(getBiasTextColor(event.biasTier, holder.itemView.context))
        }

        with(holder.indicatorLocationText) {
            // The location text is set, but the view is always hidden.
            text = event.placeTier
            visibility = View.GONE
        }

        holder.eventBiasNotAvailable.visibility = when (event.biasTier.length) {
            0 -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    private fun bindBiasBars(holder: LeanEventCompactViewHolder, item: LeanEvent) {
        // If showBias is false, all three bars are hidden. If it is true, each bar's weight comes
        // from its share through the minimum-weight helper: left 0.1, center 0.3 and right 0.6
        // give weights 0.15, 0.3 and 0.6.
        when (item.showBias) {
            true -> {
                val leftColor = environment.colorPreferences.getLeftColor()
                val rightColor = environment.colorPreferences.getRightColor()
                val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

                holder.biasLayout1.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = getBiasDrawable(item.left)
                    background = getBiasDrawableWithoutRadiusWithPadding(leftColor)
                    visible()
                }
                holder.biasLayout2.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = getBiasDrawable(item.center)
                    // With a single String argument, this call resolves to the imported
                    // getBiasDrawable helper, not to either private overload.
                    background = getBiasDrawable(centerColor)
                    visible()
                }
                holder.biasLayout3.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = getBiasDrawable(item.right)
                    background = getBiasDrawableWithoutRadiusWithPadding(rightColor)
                    visible()
                }
            }
            false -> with(holder) {
                biasLayout1.gone()
                biasLayout2.gone()
                biasLayout3.gone()
            }
        }
    }
}
