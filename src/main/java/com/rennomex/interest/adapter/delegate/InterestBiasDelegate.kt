/*
 * Binds a BiasList into one full-width card of up to three source ratings, each with a coloured
 * title, a provider label and a tap handler, plus an average rating that prefers the user's own
 * rating over the server's. Colours come from the environment's colour preferences, and bias codes
 * map to a left, right or centre background with white or black text. The expanded or collapsed
 * state lives in the collapse icon's tag: the first bind seeds it from item.collapsed, and later
 * binds reuse whatever the holder already carries. Edit, description and learn-more taps are
 * forwarded to BiasActions, and the "customizeBias" flag changes only styling.
 */
package com.rennomex.interest.adapter.delegate

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithPadding
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.listener.BiasActions
import com.rennomex.interest.R
import com.rennomex.interest.adapter.trackInterestInfo
import com.rennomex.interest.adapter.viewholder.InterestBiasViewHolder
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment
import vc.ucic.utils.StyledText

class InterestBiasDelegate(
    private val viewType: Int,
    private val environment: Environment,
    private val actions: BiasActions
) : AdapterDelegate<BiasList> {

    /**
     * These three colours are read once, when the delegate is constructed; the centre colour
     * depends on the night-mode preference at that moment.
     */
    val leftColor = environment.colorPreferences.getLeftColor()
    val rightColor = environment.colorPreferences.getRightColor()
    val centerColor =
        environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

    /**
     * A non-empty userBias wins; otherwise server decides. The codes farLeft, left and leanLeft
     * get leftColor, and right, leanRight and farRight get rightColor. Anything else, including
     * null or an unknown code, gets centerColor. For example, userBias "" with server "leanRight"
     * gives a rightColor background.
     */
    private fun getBiasBackground(
        userBias: String?,
        server: String?,
        leftColor: String,
        rightColor: String,
        centerColor: String
    ) = when (!userBias.isNullOrEmpty()) {
        true -> when (userBias) {
            "farLeft" -> getBiasDrawableWithPadding(leftColor)
            "left" -> getBiasDrawableWithPadding(leftColor)
            "leanLeft" -> getBiasDrawableWithPadding(leftColor)
            "right" -> getBiasDrawableWithPadding(rightColor)
            "leanRight" -> getBiasDrawableWithPadding(rightColor)
            "farRight" -> getBiasDrawableWithPadding(rightColor)
            else -> getBiasDrawableWithPadding(centerColor)
        }
        false -> when (server) {
            "farLeft" -> getBiasDrawableWithPadding(leftColor)
            "left" -> getBiasDrawableWithPadding(leftColor)
            "leanLeft" -> getBiasDrawableWithPadding(leftColor)
            "right" -> getBiasDrawableWithPadding(rightColor)
            "leanRight" -> getBiasDrawableWithPadding(rightColor)
            "farRight" -> getBiasDrawableWithPadding(rightColor)
            else -> getBiasDrawableWithPadding(centerColor)
        }
    }

    /**
     * The text comes from getBiasFromCode on the winning code, user first and then server. When
     * both codes are null or empty, the label text is empty and no styling is applied.
     */
    private fun getBiasText(userBias: String?, server: String?): StyledText {

        val bias = when (!userBias.isNullOrEmpty()) {
            true -> userBias?.let { getBiasFromCode(userBias) } ?: ""
            false -> if (server.isNullOrEmpty()) "" else getBiasFromCode(server)
        }

        return StyledText(bias).apply {
            if (bias.isNotEmpty()) {
                val biasCode = when (!userBias.isNullOrEmpty()) {
                    true -> userBias
                    false -> server
                }

                // Bold and the text colour apply to the whole label, using the same code that
                // produced the text, so the colour stays in step with getBiasBackground.
                if (biasCode != null) {
                    setBold(bias)
                    setTextColor(bias, getBiasTextColor(biasCode))
                }
            }
        }
    }

    /**
     * White goes with the six codes that get a left or right coloured background, and black with
     * the centre colour used for every other code.
     */
    @ColorInt
    private fun getBiasTextColor(side: String) = when (side) {
        "farLeft" -> Color.WHITE
        "left" -> Color.WHITE
        "leanLeft" -> Color.WHITE
        "right" -> Color.WHITE
        "leanRight" -> Color.WHITE
        "farRight" -> Color.WHITE
        else -> Color.BLACK
    }

    /**
     * Setting the tag to "gone" is what later rebinds and onCollapseIconClick read as collapsed.
     * All three rating rows are hidden, whatever the item count.
     */
    private fun collapseBias(holder: InterestBiasViewHolder) {
        holder.collapseIcon.tag = "gone"
        holder.collapseIcon.rotation = 180f
        holder.interestRating1.gone()
        holder.interestRating2.gone()
        holder.interestRating3.gone()
        holder.ratingDescription.gone()
        holder.ratingLearnMore.gone()
        holder.editButton.gone()
    }

    /**
     * Only indexes 0 to 2 have title views; any higher index returns, so sources after the third
     * are not shown. Passing null as the user bias makes each title use its own source's code.
     */
    private fun bindBiasTitle(
        idx: Int,
        biasCode: String,
        bias: String,
        itemView: View
    ) {
        val title: TextView
        when (idx) {
            0 -> {
                title = itemView.findViewById(R.id.interestBiasTitle1)!!
            }
            1 -> {
                title = itemView.findViewById(R.id.interestBiasTitle2)!!
            }
            2 -> {
                title = itemView.findViewById(R.id.interestBiasTitle3)!!
            }
            else -> {
                return
            }
        }
        title.text = getBiasText(null, biasCode)
        title.background =
            getBiasBackground(null, biasCode, leftColor, rightColor, centerColor)
    }

    /**
     * Hides the image slot for indexes 0 to 2 and returns early for any other index.
     */
    private fun hideBiasImage(
        idx: Int,
        url: String?,
        itemView: View
    ) {
        val image: ImageView?
        when (idx) {
            0 -> {
                image = itemView.findViewById(R.id.interestBiasImage1)!!
            }
            1 -> {
                image = itemView.findViewById(R.id.interestBiasImage2)!!
            }
            2 -> {
                image = itemView.findViewById(R.id.interestBiasImage3)!!
            }
            else -> {
                return
            }
        }

        image?.let {
            image.gone()
        }
    }

    /**
     * Each bind re-resolves every view by id and resets all listeners, so a recycled holder shows
     * only the current item's data and callbacks.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: BiasList,
        position: Int,
        count: Int
    ) {
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run {
            isFullSpan = true
        }

        // Each row's visibility follows the source count; with 2 items, rows 1 and 2 are visible
        // and row 3 is gone. The collapse handling below can hide them again.
        val itemCount = item.items.size
        itemView.findViewById<View>(R.id.interestRating1)!!.visibility =
            if (itemCount > 0) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.interestRating2)!!.visibility =
            if (itemCount > 1) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.interestRating3)!!.visibility =
            if (itemCount > 2) View.VISIBLE else View.GONE

        // The per-index binders ignore indexes past 2.
        item.items.forEachIndexed { idx, bias ->
            hideBiasImage(idx, bias.icon, itemView)
            bindBiasTitle(idx, bias.biasCode, bias.bias, itemView)
            bindBiasProvider(idx, bias.name, itemView)
            bindBiasClick(idx, bias, itemView)
        }

        // The average uses the same user-over-server precedence as the per-source titles, but here
        // the user's rating can take part.
        itemView.findViewById<TextView>(R.id.averageRating)!!.text =
            getBiasText(item.yourRating, item.biasRating)
        itemView.findViewById<TextView>(R.id.averageRating)!!.background =
            getBiasBackground(item.yourRating, item.biasRating, leftColor, rightColor, centerColor)

        val description = itemView.findViewById<TextView>(R.id.ratingDescription)!!
        // The description text tells whether the shown rating is the user's own or the default
        // one.
        description.text = description.resources.getText(
            when (!item.yourRating.isNullOrEmpty()) {
                true -> R.string.bias_your_description
                false -> R.string.bias_default_description
            }
        )

        // A tap on the description does the same as a tap on the edit button: it asks BiasActions
        // to change the bias for the whole list.
        description.setOnClickListener {
            changeBiasFromDescription(item, it)
        }

        // The flag changes only the description colour; the click listener above is set either
        // way.
        when (environment.featureStorage.getFeature("customizeBias").enabled) {
            false -> description.setTextColor(
                ResourcesCompat.getColor(
                    description.resources,
                    R.color.interfaceUnselectedText,
                    null
                )
            )
            true -> description.setTextColor(
                ResourcesCompat.getColor(
                    description.resources,
                    R.color.textColor,
                    null
                )
            )
        }

        itemView.findViewById<TextView>(R.id.title)!!.text =
            itemView.resources.getString(
                when (!item.yourRating.isNullOrEmpty()) {
                    true -> R.string.bias_your_rating
                    false -> R.string.bias_rating
                }
            )

        // With the flag off, the edit button shows a lock tinted in the unselected colour, but a
        // tap still reaches changeBiasFromEdit.
        when (environment.featureStorage.getFeature("customizeBias").enabled) {
            true -> itemView.findViewById<ImageView>(R.id.editButton)!!.setOnClickListener {
                changeBiasFromEdit(item, it)
            }
            false -> itemView.findViewById<ImageView>(R.id.editButton)!!.run {
                setImageResource(R.drawable.ic_lock)
                ImageViewCompat.setImageTintList(
                    this,
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.interfaceUnselectedText))
                )

                setOnClickListener { changeBiasFromEdit(item, it) }
            }
        }

        itemView.findViewById<TextView>(R.id.ratingLearnMore)!!.setOnClickListener {
            onLearnMore(it)
        }

        // The cast relies on the holder having been built by onCreateViewHolder, which always
        // creates an InterestBiasViewHolder.
        val viewHolder = holder as InterestBiasViewHolder

        // The collapse icon's tag keeps the expanded/collapsed state across rebinds
        when (viewHolder.collapseIcon.tag) {
            // The tag is null only on a holder that has not been bound yet, so item.collapsed
            // decides the first state. A tag that is neither "gone" nor "visible" changes nothing.
            null -> {
                viewHolder.collapseIcon.tag = when (item.collapsed) {
                    true -> "gone"
                    false -> "visible"
                }

                when (item.collapsed) {
                    true -> collapseBias(viewHolder)
                    false -> expandBias(viewHolder, item.items.size)
                }
            }
            "gone" -> collapseBias(viewHolder)
            "visible" -> expandBias(viewHolder, item.items.size)
        }

        // The rotation is recomputed from the final tag: 180 degrees when collapsed and 0 in every
        // other case.
        viewHolder.collapseIcon.rotation = when (viewHolder.collapseIcon.tag) {
            "gone" -> 180f
            else -> 0f
        }

        // The listener captures this bind's item, so expanding uses the current source count.
        viewHolder.collapseIcon.setOnClickListener {
            onCollapseIconClick(viewHolder, item, it)
        }
    }

    /**
     * Passing false for attach leaves attaching the view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InterestBiasViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.interest_bias_item, parent, false)
        )
    }

    /**
     * Tells the adapter which item class this delegate binds.
     */
    override fun supportedItemType() = BiasList::class.java

    /**
     * Every BiasList reports the single view type passed into the constructor.
     */
    override fun getItemViewType(item: BiasList) = viewType

    /**
     * This delegate claims every BiasList, with no further check.
     */
    override fun handlesItem(item: BiasList) = true

    /**
     * The provider text formats bias_by with the source name for indexes 0 to 2; any other index
     * returns.
     */
    private fun bindBiasProvider(position: Int, name: String, itemView: View) {
        val interestBiasProvider = when (position) {
            0 -> itemView.findViewById<TextView>(R.id.interestBiasProvider1)!!
            1 -> itemView.findViewById<TextView>(R.id.interestBiasProvider2)!!
            2 -> itemView.findViewById<TextView>(R.id.interestBiasProvider3)!!
            else -> return
        }
        interestBiasProvider.text = itemView.resources.getString(R.string.bias_by, name)
    }

    /**
     * The view here is the collapse icon itself, so its tag is the current state. "gone" expands
     * the card and logs "Open"; any other value collapses it and logs "Close".
     */
    private fun onCollapseIconClick(holder: InterestBiasViewHolder, item: BiasList, view: View) {
        when (view.tag) {
            "gone" -> {
                expandBias(holder, item.items.size)
                environment.logger.trackInterestInfo("Open", "Bias")
            }
            else -> {
                collapseBias(holder)
                environment.logger.trackInterestInfo("Close", "Bias")
            }
        }
    }

    /**
     * The edit button and the description both send the whole BiasList to actions.changeBias.
     */
    private fun changeBiasFromEdit(item: BiasList, it: View) = actions.changeBias(item)
    private fun changeBiasFromDescription(item: BiasList, it: View) = actions.changeBias(item)
    /**
     * Logs the learn-more event before handing off to BiasActions.
     */
    private fun onLearnMore(view: View) {
        environment.logger.trackInterestInfo("LearnMore", "Bias")
        actions.learnMore()
    }

    /**
     * Each visible rating row opens its own source; indexes past 2 get no listener.
     */
    private fun bindBiasClick(position: Int, bias: InterestBias, itemView: View) {
        val interestRating = when (position) {
            0 -> itemView.findViewById<LinearLayout>(R.id.interestRating1)!!
            1 -> itemView.findViewById<LinearLayout>(R.id.interestRating2)!!
            2 -> itemView.findViewById<LinearLayout>(R.id.interestRating3)!!
            else -> null
        }
        interestRating?.setOnClickListener {
            onBiasClick(bias)
        }
    }

    private fun onBiasClick(bias: InterestBias) {
        actions.openBias(bias)
    }

    /**
     * Shows only the rows that have a source, so an itemCount of 1 shows row 1 and keeps rows 2
     * and 3 hidden. The description, learn-more link and edit button always show.
     */
    private fun expandBias(holder: InterestBiasViewHolder, itemCount: Int) {
        holder.collapseIcon.tag = "visible"
        holder.collapseIcon.rotation = 0f
        if (itemCount > 0) holder.interestRating1.visible()
        if (itemCount > 1) holder.interestRating2.visible()
        if (itemCount > 2) holder.interestRating3.visible()
        holder.ratingDescription.visible()
        holder.ratingLearnMore.visible()
        holder.editButton.visible()
    }
}
