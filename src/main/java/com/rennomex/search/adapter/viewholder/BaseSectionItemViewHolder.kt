/*
 * Binds one search result row and routes its taps. bindView stores the item and fills the title
 * and details. It then sets the icon, badge, follow and add-location controls from the item's
 * numeric type and follow flag. Later, onClick reads that stored item to navigate and log
 * analytics events. Button handlers live in the companion and reach back into the holder for its
 * views, location store and interest actions. Holders are recycled, so each bind resets state an
 * earlier item may have left, such as follow-button visibility, icon padding and tint.
 */
package com.rennomex.search.adapter.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.discovery.carousel.delegate.setupSimpleMenu
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.search.R
import com.rennomex.search.extensions.toInterest
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.adapters.action.LocationsInterface
import vc.ucic.adapters.environment.Environment
import vc.ucic.data.structures.SearchDisplayableItem
import vc.ucic.data.structures.SearchLocation
import vc.ucic.data.structures.SearchType
import vc.ucic.navigation.Navigation
import vc.ucic.storage.EventCategoryStorage
import vc.ucic.util.PicassoUtils

class BaseSectionItemViewHolder(
    itemView: View,
    private val navigation: Navigation,
    private val logger: MultiplatformLogger,
    private val environment: Environment,
    private val categoryStorage: EventCategoryStorage,
    private val locationsInterface: LocationsInterface,
    private val interestActions: InterestActions
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * Required views use !!, so construction throws if the layout lacks any of them. The four
     * nullable views below are optional, and every use goes through a null check.
     */
    private val iconView: ImageView = itemView.findViewById<ImageView>(R.id.search_item_icon)!!
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.search_item_title)!!
    private val detailsView: TextView = itemView.findViewById<TextView>(R.id.search_item_details)!!
    private val badgeView: ImageView = itemView.findViewById<ImageView>(R.id.search_badge)!!
    private val addToPlacesIcon: ImageView? = itemView.findViewById(R.id.search_add_to_places_icon)
    private val followButton : View? = itemView.findViewById(R.id.followButton)
    private val followIcon : ImageView? = itemView.findViewById(R.id.imageFollow)
    private val followText : TextView? = itemView.findViewById(R.id.imageFollowText)
    /**
     * Set by bindView and read by onClick; stays null until the first bind.
     */
    private var displayedItem: SearchDisplayableItem? = null
    fun bindView(item: SearchDisplayableItem) {
        displayedItem = item
        titleView.text = item.title

        // With location "A" and date "B" the details read "A | B". Without a date, only the
        // location shows.
        val date = item.date
        if (date != null) {
            detailsView.text = item.location + " | " + date
        } else {
            detailsView.text = item.location
        }
        // Hidden on every bind and shown again only for type 3, so a recycled holder never keeps a
        // follow button from an earlier row.
        followButton?.gone()
        if(item.getType() == 3) {
            PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
                item.icon,
                R.drawable.white_border_user_placeholder,
                iconView
            )
            followButton?.visible()

        }
        if(item.getType() == 4) {
            PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
                item.icon,
                R.drawable.white_border_user_placeholder,
                iconView
            )
            // Type 4 also loads an image into the badge, using the item's location string as its
            // source.
            PicassoUtils.loadImage(item.location,badgeView)
        }
        if (item.getType() == 1) {
            // With no thumbnail, the icon is padded and a category marker is loaded, falling back
            // to the unknown-marker drawable. With a thumbnail, the padding is reset to zero so a
            // recycled holder does not keep it.
            if (TextUtils.isEmpty(displayedItem!!.thumb)) {
                val padding = iconView.context.resources.getDimensionPixelSize(R.dimen.ui_margin_8dp)
                iconView.setPadding(padding, padding, padding, padding)
                val decidedMarker = categoryStorage.decideMarkerForCategoryId()
                PicassoUtils.loadImage(decidedMarker, ContextCompat.getDrawable(itemView.context, R.drawable.unknown_marker), iconView)
            } else {
                iconView.setPadding(0, 0, 0, 0)
                PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
                    displayedItem!!.thumb,
                    R.drawable.primary_event_selector,
                    iconView
                )
            }
        }

        if (item.getType() == 2) {
            // Built from id, title and location so the location store can check, add or remove it.
            val location = SearchLocation(item.id, item.title, item.location)
            if (addToPlacesIcon != null) {
                // Clears any gray tint left by an earlier bind before the icon is chosen again.
                ImageViewCompat.setImageTintList(addToPlacesIcon, null)
                // Saved locations show a check, and a tap removes them. Other locations show an
                // add icon, grayed when no more may be added, and the add handler is attached
                // either way.
                if (locationsInterface.isUserLocation(location)) {
                    addToPlacesIcon.setImageResource(R.drawable.ic_check_black_36dp)
                    addToPlacesIcon.setOnClickListener { view ->
                        onRemoveLocationClick(this, location, view)
                    }
                } else {
                    addToPlacesIcon.setImageResource(R.drawable.baseline_add_location_black_24)
                    if (!locationsInterface.canAddSearchLocations()) {
                        ImageViewCompat.setImageTintList(
                            addToPlacesIcon,
                            ColorStateList.valueOf(Color.GRAY)
                        )
                    }
                    addToPlacesIcon.setOnClickListener { view ->
                        onAddLocationClick(this, location, view)
                    }
                }
            }
        }
        // These listeners are set for every type, but the button is visible only for type 3.
        // Unfollowed items get a plus icon that follows on tap. Followed items get a drop-down
        // icon.
        if (!item.follow) {
            followIcon?.setImageResource(R.drawable.ic_plus_circle);
            followIcon?.setColorFilter(ContextCompat.getColor(itemView.context, R.color.textColor), PorterDuff.Mode.SRC_ATOP)
            followButton?.setOnClickListener{view -> onFollowClick(this,item,view)}
            followText?.gone()
        } else {
            followText?.gone()
            followIcon?.setImageResource(R.drawable.ic_drop_down_menu);
            followIcon?.setColorFilter(
                ContextCompat.getColor(itemView.context, R.color.textColor),
                PorterDuff.Mode.SRC_ATOP
            )
            if (followButton != null) {
                // On phones a tap opens the bottom dialog. On tablets, setupSimpleMenu attaches a
                // menu to the button instead.
                if (!environment.preferences.isTablet) {
                    followButton.setOnClickListener{view -> onMoreClick(this,item,view)}
                } else {
                    setupSimpleMenu(followButton, item.toInterest(), interestActions)
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Ignores taps that arrive before the first bind.
        val item = displayedItem ?: return
        // Matches the stored type against SearchType values; any other type does nothing.
        when {
            item.getType() == SearchType.LOCATION.type -> {
                navigation.openMainActivityForLocation(
                    view.context,
                    SearchLocation(
                        item.id,
                        item.title,
                        item.location
                    )
                )
            }
            item.getType() == SearchType.EVENT.type -> {
                navigation.openEventActivityForEventId(view.context, item.id)

                // Logged after navigation starts, with the event id and a fixed Search entry point
                // and section.
                val parameters = HashMap<String, String?>()
                parameters["EntryPoint"] = "Search"
                parameters["Section"] = "Search"
                parameters["Id"] = item.id

                logger.logAmplitudeEvent("EvRoom-Enter", parameters.toImmutableMap())
            }
            // Sources log Interest-Open with the title before the interest screen opens.
            item.getType() == SearchType.SOURCE.type -> {
                val parameters = HashMap<String, String?>()
                parameters["EntryPoint"] = "Search"
                parameters["Interest"] = item.title
                logger.logAmplitudeEvent("Interest-Open", parameters.toImmutableMap())

                navigation.openInterestActivity(view.context, item.id)
            }
        }
    }

    companion object {
        /**
         * Switches the icon to the followed look at once, before followInterest runs, so the row
         * changes without waiting for a rebind.
         */
        private fun onFollowClick(holder: BaseSectionItemViewHolder, item : SearchDisplayableItem, view : View) {
            holder.followIcon?.setImageResource(R.drawable.ic_drop_down_menu)
            holder.followIcon?.setColorFilter(
                ContextCompat.getColor(holder.itemView.context, R.color.textColor),
                PorterDuff.Mode.SRC_ATOP
            )
            holder.followText?.gone()
            holder.interestActions.followInterest(item.toInterest())
        }
        /**
         * Both location handlers pass the location captured at bind time straight to the location
         * store.
         */
        private fun onRemoveLocationClick(
            holder: BaseSectionItemViewHolder,
            location: SearchLocation?,
            view: View?
        ) {
            holder.locationsInterface.removeSearchLocation(location)
        }

        private fun onAddLocationClick(
            holder: BaseSectionItemViewHolder,
            location: SearchLocation?,
            view: View?
        ) {
            holder.locationsInterface.addSearchLocation(location)
        }
        private fun onMoreClick(
            holder: BaseSectionItemViewHolder,
            item: SearchDisplayableItem,
            view: View?
        ) {
            holder.interestActions.showBottomDialog(item.toInterest());
        }
    }

    init {
        // The whole row is the target for onClick. The follow and add-location views set their own
        // listeners in bindView.
        itemView.setOnClickListener(this)
    }
}
