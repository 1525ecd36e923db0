/*
 * Shows Interest cards in a RecyclerView, each with a name, an icon loaded through Picasso from a
 * Thumbor-sized URL, and an action button whose look and handler depend on the interest's follow
 * flag. Callers replace the whole list with setInterests or empty it with clear, and both rebind
 * every row. Taps go through private companion helpers to the InterestActions listener to open a
 * profile, follow, or show the bottom dialog. Following also sets the stored flag and rebinds that
 * row, so the card switches to its menu state.
 */
package com.rennomex.profile.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.discovery.carousel.listener.InterestActions
import com.rennomex.profile.R
import com.rennomex.profile.adapter.viewholder.UserFollowingCardViewHolder
import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.Interest
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ScreenHelper
import vc.ucic.helper.ThumborHelper
import vc.ucic.util.PicassoUtils

class UserFollowingAdapter(
    listener: InterestActions,
    environment: Environment,
    screen: String,
    isTablet: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val interestActions = listener
    private val interests = mutableListOf<Interest>()
    private val environment = environment
    private val screen = screen
    /**
     * Computed once at construction as a third of the screen width and used as both width and
     * height of the requested icon; a width of 1080 gives 360 by 360.
     */
    private val itemWidth = ScreenHelper.getScreenWidthNoContext() / 3
    private val isTablet = isTablet

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * shown until this is called again.
     */
    fun setInterests(interests: List<Interest>) {
        this.interests.clear()
        this.interests.addAll(interests)
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return this.interests.isEmpty()
    }

    fun clear() {
        this.interests.clear()
        notifyDataSetChanged()
    }

    /**
     * Every position uses the single card type, so the throwing else branch in onCreateViewHolder
     * is reached only if another type is returned here.
     */
    override fun getItemViewType(position: Int): Int {
        return CARD_WITH_ACTION
    }

    override fun getItemCount(): Int {
        return this.interests.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CARD_WITH_ACTION -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_user_following_item, parent, false)
                UserFollowingCardViewHolder(view)
            }

            else -> {
                throw Exception("Unsupported view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CARD_WITH_ACTION -> {
                val interest = interests[position]
                val cardWithActionViewHolder =
                    holder as UserFollowingCardViewHolder
                cardWithActionViewHolder.text.text = interest.name
                val icon = interest.icon

                PicassoUtils.loadImage(
                    ThumborHelper.sourceUrlWithExtendedSizeQuality(
                        icon,
                        itemWidth,
                        itemWidth,
                        true
                    ),
                    PlaceholderGenerator.generatePrimaryPlaceholder(),
                    cardWithActionViewHolder.image
                )
                // The listener captures the interest bound now, and a recycled holder gets a new
                // one on its next bind.
                cardWithActionViewHolder.itemView.setOnClickListener { view ->
                    openInterestProfile(this, interest, view)
                }
                // Holders are recycled, so each branch resets icon, tint and listener; color 0 is
                // transparent, which clears the white tint a followed card may have left on the
                // button.
                if (!interest.follow) {
                    val imageButton: ImageButton = cardWithActionViewHolder.menu
                    imageButton.setImageResource(R.drawable.ic_action_follow_interest_black_24dp)
                    imageButton.setColorFilter(0, PorterDuff.Mode.SRC_ATOP)
                    // The position captured here stays a valid index because the list changes only
                    // through setInterests and clear, and both rebind every row.
                    imageButton.setOnClickListener { view ->
                        followInterest(
                            imageButton, this, interest, position, view
                        )
                    }
                } else {
                    // Followed cards show the drop-down icon tinted white, and the menu listener
                    // goes on the interestMenuIcon view found inside the item.
                    val imageButton: ImageButton = cardWithActionViewHolder.menu
                    imageButton.setImageResource(R.drawable.ic_drop_down_menu)
                    imageButton.setColorFilter(
                        Color.WHITE,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    // The menu button opens the interest's bottom dialog (open feed, unfollow, pin).
                    cardWithActionViewHolder.itemView
                        .findViewById<ImageView>(R.id.interestMenuIcon)
                        ?.setOnClickListener { view -> showInterestBottomDialog(this, interest, view) }
                }
            }

            else -> {}
        }
    }

    companion object {
        const val LOCAL = "localInterest"
        const val CARD_WITH_ACTION = 1
        /**
         * Like showInterestBottomDialog, this ignores the view and only forwards the interest to
         * the adapter's listener.
         */
        private fun openInterestProfile(adapter: UserFollowingAdapter, interest: Interest, view: View) {
            adapter.interestActions.openProfile(interest)
        }

        /**
         * Updates the button at once, then tells the listener, marks the stored interest as
         * followed and rebinds the row, so onBindViewHolder takes the followed branch and sets up
         * the menu listener.
         */
        private fun followInterest(
            imageButton: ImageButton,
            adapter: UserFollowingAdapter,
            interest: Interest,
            position: Int,
            view: View?
        ) {
            imageButton.setImageResource(R.drawable.ic_drop_down_menu)
            imageButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            adapter.interestActions.followInterest(interest)
            adapter.interests[position].follow = true
            adapter.notifyItemChanged(position)
        }

        private fun showInterestBottomDialog(adapter: UserFollowingAdapter, interest: Interest, view: View?) {
            adapter.interestActions.showBottomDialog(interest)
        }
    }
}
