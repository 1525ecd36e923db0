/*
 * Binds each Interest into a card_interest_item card of fixed width, showing its name, an avatar
 * fetched at a third of the screen width, and a menu button. The button's icon and click action
 * depend on item.follow and on the tablet preference: unfollowed cards show a plus that follows,
 * and followed cards open a bottom dialog on phones or a popup menu on tablets. Tapping the image
 * or the name opens the interest's profile. handlesItem accepts every Interest.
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
import com.rennomex.discovery.carousel.viewholder.InterestCardViewHolder
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Objects
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ScreenHelper
import vc.ucic.helper.ThumborHelper
import vc.ucic.util.PicassoUtils

class InterestCarouselCardDelegate(
    val viewType: Int,
    val followEnabled: () -> Boolean,
    val screen: String,
    val environment: Environment,
    val listener: InterestActions,
) : AdapterDelegate<Interest> {

    /**
     * Computed once when the delegate is built, so a 1080 px wide screen gives 360 px.
     */
    private val avatarSize = ScreenHelper.getScreenWidthNoContext() / 3
    /**
     * Also fixed at construction: the screen width less 50 dp, so 1080 px minus 150 px at 3x
     * density gives 930 px.
     */
    private val cardWidth = ScreenHelper.getScreenWidthNoContext() - ScreenHelper.dpToPx(50)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_interest_item, parent, false)
        return InterestCardViewHolder(Objects.requireNonNull(view))
    }

    /**
     * layoutParams exists because inflation was given the parent; the width is written only when
     * it differs.
     */
    fun applyCardWidth(itemView: View) {
        if (itemView.layoutParams.width != cardWidth) {
            itemView.layoutParams.width = cardWidth
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Interest, position: Int, count: Int) {
        (holder as InterestCardViewHolder).apply {
            applyCardWidth(itemView)
            // Tints the button the same color in both follow states.
            val pinColor = ContextCompat.getColor(holder.itemView.context, R.color.textColorSecondary)

            text.text = item.name

            ThumborHelper.sourceUrlWithExtendedSizeQuality(item.icon, avatarSize, avatarSize, true).let { iconUrl ->
                PicassoUtils.loadAvatar(iconUrl, PlaceholderGenerator.generatePrimaryPlaceholder(), image)
            }

            if (!item.follow) {
                menuButton.setImageResource(R.drawable.ic_plus)
                menuButton.setColorFilter(pinColor, PorterDuff.Mode.SRC_ATOP)
                // The icon switches to the menu glyph at once, before the follow request
                // completes, and the button then opens the menu as it does for a followed item.
                menuButton.setOnClickListener { onFollowClicked(menuButton, pinColor, this, item, it) }
            } else {
                menuButton.setImageResource(R.drawable.ic_drop_down_menu)
                menuButton.setColorFilter(pinColor, PorterDuff.Mode.SRC_ATOP)

                if(!environment.preferences.isTablet) {
                    menuButton.setOnClickListener { onMenuClicked(this, item, it) }
                } else {
                    // setupSimpleMenu looks up interestMenuIcon starting at menuButton itself,
                    // since findViewById matches the view it is called on, and gives that view the
                    // popup click handler.
                    setupSimpleMenu(menuButton, item, listener)
                }
            }
            // Set again on every bind, so the image and name of a recycled holder act on the
            // current item.
            image.setOnClickListener { onImageClicked(this, item, it) }
            text.setOnClickListener { onTextClicked(this, item, it) }
        }
    }

    /**
     * Switches the button to menu mode before reporting the follow; item.follow is not changed
     * here, so a rebind with the same item shows the plus again.
     */
    private fun onFollowClicked(menuButton: ImageView, pinColor: Int, viewHolder: InterestCardViewHolder, item: Interest, view: View) {
        menuButton.setImageResource(R.drawable.ic_drop_down_menu)
        menuButton.setColorFilter(pinColor, PorterDuff.Mode.SRC_ATOP)
        if (!environment.preferences.isTablet) {
            menuButton.setOnClickListener { onMenuClicked(viewHolder, item, it) }
        } else {
            with(viewHolder) { setupSimpleMenu(menuButton, item, listener) }
        }
        listener.followInterest(item)
    }

    /**
     * The holder and view arguments are not read; the dialog gets only the item.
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
