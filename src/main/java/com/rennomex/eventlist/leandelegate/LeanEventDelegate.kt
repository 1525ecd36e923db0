/*
 * Binds LeanEvent items of type EVENT_DEFAULT into rows inflated from home_event_item for a
 * RecyclerView adapter. onBindViewHolder fills the header, details, source, media, post count,
 * country and bias bars in turn, then wires the menu and the row click. Left, right and center
 * colors are read once from environment.colorPreferences when the delegate is built, and both the
 * header badge and the bias bars use them. Taps leave through eventCollectionActions: article and
 * interest selections are tagged with entry point "List" and this delegate's section, and the menu
 * opens either inline on tablets or as a bottom dialog on phones.
 */
package com.rennomex.eventlist.leandelegate

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithPadding
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutRadiusWithPadding
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.R
import com.rennomex.eventlist.delegate.setupClickListener
import com.rennomex.eventlist.delegate.setupMenu
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.extensions.isGraphicsEnabled
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.leanholder.LeanEventViewHolder
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import java.io.UnsupportedEncodingException
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils

class LeanEventDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventCollectionActions: EventCollectionActions,
    val screen: String,
    val section: String,
) : AdapterDelegate<LeanEvent> {
    /**
     * The screen width is read once here, so a later change in screen width does not reach this
     * delegate.
     */
    private val screenWidth = ScreenHelper.getScreenWidthNoContext()
    private val horizontalPadding = ScreenHelper.dpToPx(20)
    /**
     * Screen width minus 20 dp, passed to the image loader as the requested image width; for
     * example, a 1080 px screen at density 3 gives 1080 - 60 = 1020.
     */
    private var availableWidth = screenWidth - horizontalPadding
    private val leftColor = environment.colorPreferences.getLeftColor()
    private val rightColor = environment.colorPreferences.getRightColor()
    /**
     * The center color depends on the night-mode preference as it stands when the delegate is
     * created.
     */
    private val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

    /**
     * Every item gets the single view type given to the constructor.
     */
    override fun getItemViewType(item: LeanEvent) = viewType

    override fun supportedItemType() = LeanEvent::class.java

    /**
     * Only EVENT_DEFAULT items are accepted, so other LeanEvent types must be handled by another
     * delegate.
     */
    override fun handlesItem(item: LeanEvent): Boolean = item.type == ItemType.EVENT_DEFAULT

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_event_item, parent, false)
        return LeanEventViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: LeanEvent,
        position: Int,
        viewType: Int,
    ) {
        // The cast assumes the holder came from onCreateViewHolder above; any other holder type
        // throws ClassCastException.
        val viewHolder = holder as LeanEventViewHolder
        bindHeader(viewHolder, item)
        bindDetails(viewHolder, item)
        bindSource(viewHolder, item)
        bindMedia(viewHolder, item, availableWidth)
        bindPostCount(viewHolder.postCount, item)
        bindCountry(viewHolder, item)
        bindBiasBars(viewHolder, item)
        if (environment.preferences.isTablet) {
            setupMenu(
                viewHolder.itemView,
                item.toSimpleEvent(),
                screen,
                environment,
                eventCollectionActions,
            )
        } else {
            // On phones the menu icon's touch area is enlarged by 12 dp, and a tap opens the
            // bottom dialog for this event.
            extendTapAreaByDP(mutableListOf(viewHolder.eventMenuIcon), 12)
            viewHolder.eventMenuIcon.setOnClickListener {
                eventCollectionActions.showBottomDialog(item.toSimpleEvent())
            }
        }

        // fromEventId is passed as an empty string, and the selected source is read lazily from
        // the item's sourceId when the click happens.
        setupClickListener(
            viewHolder.itemView,
            eventCollectionActions = eventCollectionActions,
            fromEventId = "",
            eventId = item.id,
            getSelectedSource = { item.sourceId },
            eventTitle = item.title,
            position = position,
            environment = environment,
            screen = screen,
            section = section,
        )
    }

    /**
     * The three left codes map to the left color and the three right codes to the right color; any
     * other code, including an empty tier, falls back to the center color.
     */
    private fun createBiasDrawable(
        biasTier: String,
        leftColor: String,
        rightColor: String,
        centerColor: String,
    ) = when (biasTier) {
        "leanLeft", "left", "farLeft" -> getBiasDrawableWithPadding(leftColor)
        "leanRight", "right", "farRight" -> getBiasDrawableWithPadding(rightColor)
        else -> getBiasDrawableWithPadding(centerColor)
    }

    // Non-zero shares get a minimum weight so their bar segment stays visible.
    private fun normalizeBiasWeight(percentage: Float): Float = when {
        // Example: 0.05 is raised to 0.15, 0.4 stays 0.4, and exactly 0 stays 0, so an absent
        // share collapses its segment because weights are relative.
        percentage == 0f -> 0f
        percentage < 0.15f -> 0.15f
        else -> percentage
    }

    /**
     * Left and right tiers get white text and every other tier gets black, matching the badge
     * background chosen by createBiasDrawable.
     */
    private fun biasTextColor(
        biasTier: String,
        context: Context,
    ) = when (biasTier) {
        "leanLeft", "left", "farLeft" -> ContextCompat.getColor(context, R.color.universalWhite)
        "leanRight", "right", "farRight" -> ContextCompat.getColor(context, R.color.universalWhite)
        else -> ContextCompat.getColor(context, R.color.universalBlack)
    }

    private fun bindSource(
        holder: LeanEventViewHolder,
        item: LeanEvent,
    ) {
        environment.imageLoader.loadSourceImage(
            item.sourceIcon,
            R.drawable.white_border_user_placeholder,
            holder.eventSourceIcon,
        )
        // The source name and the source icon open the same interest, using the item's
        // sourceInterestId and sourceName.
        with(holder.eventSourceName) {
            text = item.sourceName
            setOnClickListener { openInterest(item.sourceInterestId, item.sourceName) }
        }

        holder.eventSourceIcon.setOnClickListener { openInterest(item.sourceInterestId, item.sourceName) }

        // sourceCount is used both to pick the plural form and as the number formatted into the
        // string.
        holder.eventSourceCount.text =
            holder.itemView.context.resources.getQuantityString(
                R.plurals.coverage_sources,
                item.sourceCount,
                item.sourceCount,
            )

        // The article is opened with the event id, the source id as the article id, and the event
        // title.
        holder.openArticleIcon.setOnClickListener {
            openArticle(item.id, item.sourceId, item.sourceName, item.title)
        }
    }

    private fun openArticle(
        eventId: String,
        articleId: String,
        contentProviderName: String,
        articleTitle: String,
    ) {
        eventCollectionActions.selectArticle(
            ArticleClickParameters(
                eventId = eventId,
                sourceId = articleId,
                sourceName = contentProviderName,
                eventTitle = articleTitle,
                section = section,
                entryPoint = "List",
            ),
        )
    }

    private fun openInterest(
        artifactId: String,
        artifactName: String,
    ) {
        eventCollectionActions.selectInterest(
            InterestTrackingClickParameters(
                interestId = artifactId,
                entryPoint = "List",
                sourceName = artifactName,
            ),
        )
    }

    private fun bindHeader(
        holder: LeanEventViewHolder,
        item: LeanEvent,
    ) {
        holder.title.text = item.title
        // An empty biasTier hides the badge and shows eventBiasNotAvailable; otherwise that view
        // becomes INVISIBLE, so it still keeps its layout space.
        holder.indicatorBiasText.isVisible = item.biasTier.isNotEmpty()
        holder.indicatorBiasText.text = getSimpleLabel(getBiasFromCode(item.biasTier))
        holder.indicatorBiasText.background = createBiasDrawable(item.biasTier, leftColor, rightColor, centerColor)
        holder.indicatorBiasText.setTextColor(biasTextColor(item.biasTier, holder.itemView.context))
        holder.indicatorLocationText.text = item.placeTier
        // The place tier text is filled in, but the view is hidden on every bind.
        holder.indicatorLocationText.visibility = View.GONE
        holder.eventBiasNotAvailable.visibility = if (item.biasTier.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    private fun bindBiasBars(
        viewHolder: LeanEventViewHolder,
        event: LeanEvent,
    ) {
        // When showBias is set, each segment's horizontal weight comes from its share after
        // normalizeBiasWeight; otherwise all three segments are removed from the layout.
        if (event.showBias) {
            (viewHolder.biasLayout1.layoutParams as ConstraintLayout.LayoutParams)
                .horizontalWeight = normalizeBiasWeight(event.left)
            (viewHolder.biasLayout2.layoutParams as ConstraintLayout.LayoutParams)
                .horizontalWeight = normalizeBiasWeight(event.center)
            (viewHolder.biasLayout3.layoutParams as ConstraintLayout.LayoutParams)
                .horizontalWeight = normalizeBiasWeight(event.right)

            // The two outer segments use a drawable without corner radius, and only the center
            // segment uses getBiasDrawable.
            viewHolder.biasLayout1.background = getBiasDrawableWithoutRadiusWithPadding(leftColor)
            viewHolder.biasLayout2.background = getBiasDrawable(centerColor)
            viewHolder.biasLayout3.background = getBiasDrawableWithoutRadiusWithPadding(rightColor)

            viewHolder.biasLayout1.visible()
            viewHolder.biasLayout2.visible()
            viewHolder.biasLayout3.visible()
        } else {
            viewHolder.biasLayout1.gone()
            viewHolder.biasLayout2.gone()
            viewHolder.biasLayout3.gone()
        }
    }

    private fun bindCountry(
        holder: LeanEventViewHolder,
        item: LeanEvent,
    ) {
        if (item.countryIcon.isNotEmpty()) {
            holder.eventCountryIcon.gone()
        } else {
            holder.eventCountryIcon.gone()
        }
        holder.eventCountryName.text = item.country
    }

    private fun bindPostCount(
        postCount: TextView,
        item: LeanEvent,
    ) {
        // The count appears only when it is positive and comments are enabled; zero, negative
        // counts or disabled comments hide the view.
        if (item.postCount > 0 && environment.preferences.isCommentsEnabled) {
            postCount.text = item.postCount.toString()
            postCount.visible()
        } else {
            postCount.gone()
        }
    }

    private fun bindDetails(
        holder: LeanEventViewHolder,
        item: LeanEvent,
    ) {
        val stringBuilder = StringBuilder()
        val location = item.location

        // Example: location "Paris" and date "2h ago" give "Paris · 2h ago"; a null or empty
        // location gives the date alone.
        if (!TextUtils.isEmpty(location)) {
            stringBuilder.append(location)
            stringBuilder.append(" \u00b7 ")
            stringBuilder.append(item.date)
        } else {
            stringBuilder.append(item.date)
        }
        val spannableString = SpannableStringBuilder(stringBuilder.toString())
        holder.details.text = spannableString.toString()
    }

    private fun bindMedia(
        holder: LeanEventViewHolder,
        event: LeanEvent,
        thumborWidth: Int,
    ) {
        val eventMediaView = holder.eventMediaView
        // The !! throws if the inflated layout has no blurContainer view.
        val blurContainer = holder.itemView.findViewById<View>(R.id.blurContainer)!!
        val graphicsContentHelper = environment.graphicsContentHelper
        var isGraphicsEnabled = event.isGraphicsEnabled(graphicsContentHelper)
        // The blur overlay is shown only when graphics are disabled for this event.
        if (isGraphicsEnabled) {
            blurContainer.invisible()
        } else {
            blurContainer.visible()
        }
        // Scale type, alpha and visibility are reset on each bind because the holder may be reused
        // from another row.
        eventMediaView.scaleType = ImageView.ScaleType.CENTER_CROP
        eventMediaView.alpha = 1f
        eventMediaView.visibility = View.VISIBLE

        try {
            isGraphicsEnabled = event.isGraphicsEnabled(graphicsContentHelper)
            // The third argument is true when graphics are disabled, so the image is requested in
            // its blurred form.
            environment.imageLoader.loadEventImage(
                event.imageUrl.orEmpty(),
                event.id,
                !isGraphicsEnabled,
                thumborWidth,
                event.mediaWidth,
                event.mediaHeight,
                eventMediaView,
            )

            if (!isGraphicsEnabled) {
                // Tapping the blur overlay reveals the image and reloads it unblurred.
                blurContainer.setOnClickListener {
                    // The event is marked unblurred and its id is passed to graphicsContentHelper
                    // before the overlay is hidden and the image is reloaded with the blur flag
                    // false.
                    event.isMediaBlurred = false
                    graphicsContentHelper.setContentEnable(event.id)
                    blurContainer.invisible()
                    environment.imageLoader.loadEventImage(
                        event.imageUrl.orEmpty(),
                        event.id,
                        false,
                        thumborWidth,
                        event.mediaWidth,
                        event.mediaHeight,
                        eventMediaView,
                    )
                }
            }
        } catch (e: UnsupportedEncodingException) {
            // If the loader throws UnsupportedEncodingException, Picasso loads the raw imageUrl
            // with a placeholder derived from the event id, and no blur handling or overlay
            // listener is set.
            PicassoUtils.loadImage(
                event.imageUrl,
                PlaceholderGenerator.generateRandomPlaceholder(event.id),
                eventMediaView,
            )
        }
    }
}
