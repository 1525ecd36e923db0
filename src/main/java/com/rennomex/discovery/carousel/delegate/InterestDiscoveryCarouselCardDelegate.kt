/*
 * Binds an Interest into a fixed-width card_interest_item card and reports actions to
 * DiscoveryInterestActions, where the follow call also passes item.carouselType. Each bind sets
 * the name, an avatar at a third of the screen width, and a menu button whose icon and action
 * depend on item.follow and the tablet preference. Unfollowed cards show a plus that follows, and
 * followed ones open a bottom dialog on phones or a popup on tablets. Image and name taps open the
 * profile, and handlesItem accepts every Interest.
 */
package com.rennomex.discovery.carousel.delegate

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.discovery.carousel.R
import com.rennomex.discovery.carousel.listener.DiscoveryInterestActions
import com.rennomex.discovery.carousel.viewholder.InterestCardViewHolder
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Objects
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ScreenHelper
import vc.ucic.helper.ThumborHelper
import vc.ucic.util.PicassoUtils

class InterestDiscoveryCarouselCardDelegate(
    val viewType: Int,
    val followEnabled: () -> Boolean,
    val screen: String,
    val environment: Environment,
    val listener: DiscoveryInterestActions,
) : AdapterDelegate<Interest> {

    /**
     * Fixed when the delegate is built as the screen width divided by 3, so 1080 px gives a 360 px
     * square request.
     */
    private val avatarSize = ScreenHelper.getScreenWidthNoContext() / 3
    /**
     * The screen width less 50 dp, so 1080 px minus 150 px at 3x density gives 930 px.
     */
    private val cardWidth = ScreenHelper.getScreenWidthNoContext() - ScreenHelper.dpToPx(50)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_interest_item, parent, false)
        return InterestCardViewHolder(Objects.requireNonNull(view))
    }

    /**
     * Writes the width only when it differs; layoutParams is present because inflation had the
     * parent.
     */
    private fun applyCardWidth(itemView: View) {
        if (itemView.layoutParams.width != cardWidth) {
            itemView.layoutParams.width = cardWidth
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Interest, position: Int, count: Int) {
        (holder as InterestCardViewHolder).apply {
            applyCardWidth(itemView)
            val pinColor = ContextCompat.getColor(holder.itemView.context, R.color.textColorSecondary)

            text.text = item.name

            // The avatar URL asks for an avatarSize square, which PicassoUtils loads into image.
            ThumborHelper.sourceUrlWithExtendedSizeQuality(item.icon, avatarSize, avatarSize, true).let { iconUrl ->
                PicassoUtils.loadAvatar(iconUrl, PlaceholderGenerator.generatePrimaryPlaceholder(), image)
            }

            if (!item.follow) {
                menuButton.setImageResource(R.drawable.ic_plus)
                menuButton.setColorFilter(pinColor, PorterDuff.Mode.SRC_ATOP)
                menuButton.setOnClickListener { onFollowClicked(menuButton, pinColor, this, item, it) }
            } else {
                menuButton.setImageResource(R.drawable.ic_drop_down_menu)
                menuButton.setColorFilter(pinColor, PorterDuff.Mode.SRC_ATOP)

                // Phones get the bottom dialog; on tablets setupSimpleMenu looks up
                // interestMenuIcon from menuButton itself and gives it the popup handler.
                if(!environment.preferences.isTablet) {
                    menuButton.setOnClickListener { onMenuClicked(this, item, it) }
                } else {
                    setupSimpleMenu(menuButton, item, listener)
                }

            }
            // Reset on every bind so that recycled holders act on the current item.
            image.setOnClickListener { onImageClicked(this, item, it) }
            text.setOnClickListener { onTextClicked(this, item, it) }
        }
    }

    /**
     * item.follow is not updated here, so rebinding the same item restores the plus icon.
     */
    private fun onFollowClicked(menuButton: ImageView, pinColor: Int, viewHolder: InterestCardViewHolder, item: Interest, view: View) {
        menuButton.setImageResource(R.drawable.ic_drop_down_menu)
        menuButton.setColorFilter(pinColor, PorterDuff.Mode.SRC_ATOP)
        // The button then opens the menu, as it does for a followed item.
        if (!environment.preferences.isTablet) {
            menuButton.setOnClickListener { onMenuClicked(viewHolder, item, it) }
        } else {
            setupSimpleMenu(menuButton, item, listener)
        }
        listener.followInterest(item.carouselType, item)
    }

    /**
     * Only the item reaches the dialog; the holder and view are not read.
     */
    private fun onMenuClicked(viewHolder: InterestCardViewHolder, item: Interest, view: View) {
        listener.showBottomDialog(item)
    }

    private fun onImageClicked(viewHolder: InterestCardViewHolder, item: Interest, view: View) {
        listener.openProfile(item)
    }

    private fun onTextClicked(viewHolder: InterestCardViewHolder, item: Interest, view: View) {
        listener.openProfile(item)
    }

    override fun supportedItemType(): Class<Interest> {
        return Interest::class.java
    }

    override fun getItemViewType(item: Interest): Int {
        return viewType
    }

    override fun handlesItem(item: Interest): Boolean {
        return true
    }
}
