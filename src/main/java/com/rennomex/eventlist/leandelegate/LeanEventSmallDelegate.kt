/*
 * Binds small event rows in a RecyclerView. The delegate claims LeanEvent items whose type is
 * EVENT_SMALL, inflates the small-item layout, and on each bind fills the title, the location and
 * date line, the source, the thumbnail and the post count. Menu and row-click handling go through
 * the shared setupMenu and setupClickListener helpers, with the menu wiring chosen by the tablet
 * preference. The thumbnail path decides per event whether the image loads blurred. A tap on the
 * blur overlay records the choice in the graphics content helper and reloads the image sharp.
 */
package com.rennomex.eventlist.leandelegate

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.R
import com.rennomex.eventlist.delegate.setupClickListener
import com.rennomex.eventlist.delegate.setupMenu
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.extensions.isGraphicsEnabled
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.leanholder.LeanEventSmallViewHolder
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import java.io.UnsupportedEncodingException
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils

class LeanEventSmallDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventCollectionActions: EventCollectionActions,
    val screen: String,
    val section: String,
) : AdapterDelegate<LeanEvent> {

    /**
     * A fixed 130 dp thumbnail width, converted to pixels once per delegate and passed to every
     * image load as the requested width.
     */
    private val thumbWidthPx = ScreenHelper.dpToPx(130)

    /**
     * Returns the constructor's viewType for every handled item, so each delegate in the adapter
     * needs its own distinct value.
     */
    override fun getItemViewType(item: LeanEvent) = viewType

    override fun handlesItem(item: LeanEvent) = item.type == ItemType.EVENT_SMALL

    override fun supportedItemType() = LeanEvent::class.java

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_event_small_item, parent, false)
        return LeanEventSmallViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: LeanEvent, position: Int, adapterTotal: Int) {
        // The cast relies on the adapter only routing holders that this delegate's
        // onCreateViewHolder created.
        val viewHolder = holder as LeanEventSmallViewHolder
        bindTitle(viewHolder, item)
        bindDetails(viewHolder, item)
        bindSource(viewHolder, item)
        bindMedia(viewHolder, item, thumbWidthPx)
        bindPostCount(viewHolder.postCount, item)
        // Tablets get the shared menu setup on the whole row. Phones widen the menu icon's tap
        // area by 12 dp and open a bottom dialog instead. Listeners are set again on every bind,
        // so a recycled holder acts on the current item.
        if (environment.preferences.isTablet) {
            setupMenu(viewHolder.itemView, item.toSimpleEvent(), screen, environment, eventCollectionActions)
        } else {
            extendTapAreaByDP(mutableListOf(viewHolder.eventMenuIcon), 12)
            viewHolder.eventMenuIcon.setOnClickListener {
                eventCollectionActions.showBottomDialog(item.toSimpleEvent())
            }
        }

        // The source id is passed as a lambda, so resolveSourceId runs only if and when the helper
        // invokes it.
        setupClickListener(
            viewHolder.itemView,
            eventCollectionActions, "", item.id, { resolveSourceId(item) }, item.title, position, environment, screen, section
        )
    }

    private fun bindSource(viewHolder: LeanEventSmallViewHolder, item: LeanEvent) =
        with(viewHolder) {
            environment.imageLoader.loadSourceImage(item.sourceIcon, R.drawable.white_border_user_placeholder, eventSourceIcon)

            eventSourceName.text = item.sourceName
            eventSourceName.setOnClickListener {
                trackInterestClick(item.sourceInterestId, item.sourceName)
            }

            eventSourceIcon.setOnClickListener {
                trackInterestClick(item.sourceInterestId, item.sourceName)
            }
            // sourceCount both selects the plural form and fills the format argument. For example,
            // 3 picks the form for 3 and inserts the number.
            eventSourceCount.text = itemView.context.resources.getQuantityString(
                R.plurals.coverage_sources,
                item.sourceCount,
                item.sourceCount
            )
        }

    private fun trackInterestClick(sourceInterestId: String, sourceName: String) {
        eventCollectionActions.selectInterest(
            InterestTrackingClickParameters(
                sourceInterestId,
                "List",
                sourceName
            )
        )
    }

    private fun bindMedia(holder: LeanEventSmallViewHolder, event: LeanEvent, thumborWidth: Int) {
        val imageView = holder.eventMediaView
        // The non-null assertion requires the layout to contain blurContainer, or binding throws.
        val blurContainer = holder.itemView.findViewById<View>(R.id.blurContainer)!!
        val graphicsContentHelper = environment.graphicsContentHelper
        if (event.isGraphicsEnabled(graphicsContentHelper)) {
            // invisible rather than gone keeps the overlay's space in the layout while graphics
            // are enabled for this event.
            blurContainer.invisible()
        } else {
            blurContainer.visible()
        }
        // required in case the content of the holder keeps data from any previous
        // blurred visits
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.alpha = 1f
        imageView.visibility = View.VISIBLE
        try {
            // if screen hierarchy item blur setting is overruled by users settings for
            // elements
            val unBlurOverruled = event.isGraphicsEnabled(graphicsContentHelper)
            environment.imageLoader.loadEventImage(
                event.imageUrl.orEmpty(),
                event.id,
                !unBlurOverruled,
                thumborWidth,
                event.mediaWidth,
                event.mediaHeight,
                imageView
            )
            if (!unBlurOverruled) {
                // Clears the blur on the item and in the graphics content helper, so later binds
                // that check isGraphicsEnabled keep it unblurred. It then hides the overlay and
                // reloads the same image with blur off.
                blurContainer.setOnClickListener {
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
                        imageView
                    )
                }
            }
        } catch (e: UnsupportedEncodingException) {
            // On an encoding failure the image loads through Picasso with a placeholder generated
            // from the event id, and no blur is applied.
            PicassoUtils.loadImage(
                event.imageUrl,
                PlaceholderGenerator.generateRandomPlaceholder(event.id),
                imageView
            )
        }
    }

    private fun resolveSourceId(item: LeanEvent): String = item.sourceId

    private fun bindDetails(viewHolder: LeanEventSmallViewHolder, item: LeanEvent) {
        val content = StringBuilder()
        val location = item.location
        // TextUtils.isEmpty treats null and "" alike, giving "Paris · <date>" when a location
        // exists and just the date otherwise.
        if (!TextUtils.isEmpty(location)) {
            content.append(location)
            content.append(" · ")
            content.append(item.date)
        } else {
            content.append(item.date)
        }
        val details = SpannableStringBuilder(content.toString())
        // Converting back with toString drops any spans, so the text view receives plain text.
        viewHolder.details.text = details.toString()
    }

    private fun bindPostCount(postCount: TextView, item: LeanEvent) {
        // A count of 0, or comments being disabled, uses gone so the view takes no space. A count
        // of 5 shows "5".
        if (item.postCount > 0 && environment.preferences.isCommentsEnabled) {
            postCount.text = item.postCount.toString()
            postCount.visible()
        } else {
            postCount.gone()
        }
    }

    private fun bindTitle(viewHolder: LeanEventSmallViewHolder, item: LeanEvent) {
        viewHolder.title.text = item.title
    }

}
