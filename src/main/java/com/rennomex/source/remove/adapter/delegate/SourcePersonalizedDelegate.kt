/*
 * Binds one PersonalizedSource to a personalized_source_recycler_item row. The row shows the name,
 * a circular avatar, an edit icon and, if the layout has it, a bias label coloured by the bias
 * code. Tapping the icon turns the item's RemovalBiasList into a BiasList through toBiasList and
 * passes it to the listener. The left, right and center colours are read once, when the delegate
 * is built, and reused for every row. The file is given a fixed Java class name so that Java code
 * can call the top-level toBiasList.
 */
@file:JvmName("SourcePersonalizedDelegateKt")

package com.rennomex.source.remove.adapter.delegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutPaddingAndSmallRadius
import com.rennomex.multiplatform.repository.removal.PersonalizedSource
import com.rennomex.multiplatform.repository.removal.RemovalBiasList
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.viewholder.SourceViewHolder
import com.rennomex.source.remove.listener.SourcePersonalizeActions
import java.util.Objects
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils
import com.rennomex.multiplatform.ui.domain.BiasList

class SourcePersonalizedDelegate(
        private val viewType: Int,
        private val environment: Environment,
        private val listener: SourcePersonalizeActions
) : AdapterDelegate<PersonalizedSource> {

    /**
     * These colours are read once; a colour or night mode change after this delegate is built
     * shows only in a new delegate.
     */
    private val leftColor = environment.colorPreferences.getLeftColor()
    private val rightColor = environment.colorPreferences.getRightColor()
    /**
     * The center colour depends on night mode, while the left and right colours do not.
     */
    private val centerColor = environment
            .colorPreferences
            .getCenterColor(environment.preferences.isNightModeEnabled)

    override fun supportedItemType(): Class<PersonalizedSource> = PersonalizedSource::class.java

    override fun getItemViewType(item: PersonalizedSource): Int = viewType

    override fun handlesItem(item: PersonalizedSource): Boolean = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PersonalizedSource, position: Int, itemsCount: Int) {
        // Throws ClassCastException if the holder was not made by this delegate's
        // onCreateViewHolder.
        holder as SourceViewHolder

        holder.title.text = item.name

        PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
            item.image,
            PlaceholderGenerator.generateRandomCirclePlaceholder(""),
            holder.icon
        )

        holder.action.setImageResource(R.drawable.ic_mode_edit_white_24dp)
        holder.action.setColorFilter(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.textColor
            )
        )
        // The handler is reassigned on each bind, so a recycled holder edits the bias of the
        // source it now shows.
        holder.action.setOnClickListener {
            changeSourceBias(item.biasList)
        }

        // biasText is nullable, so without that view in the layout the bias label is simply
        // skipped.
        holder.biasText?.apply {
            this.text = getBiasFromCode(item.bias)
            // For example, "leanLeft" gets a drawable in the left colour, "farRight" one in the
            // right colour and "center" one in the center colour; an empty or unknown code gets a
            // null background.
            this.background = getBiasBackground(item.bias, leftColor, rightColor, centerColor)
            // For example, "left" gets universalWhite text, while "center", an empty code or an
            // unknown code gets universalBlack text.
            this.setTextColor(getBiasTextColor(item.bias, holder.itemView.context))
            // An empty bias still sets text, background and colour, then hides the label, so a
            // recycled holder keeps nothing visible from its previous row.
            this.visibility = if (item.bias.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SourceViewHolder(
            Objects.requireNonNull(
                inflater.inflate(
                    R.layout.personalized_source_recycler_item, parent, false
                )
            )
        )
    }

    private fun changeSourceBias(biasList: RemovalBiasList) {
        // The item's RemovalBiasList is converted at click time, so the listener receives a new
        // BiasList on each tap.
        listener.changeSourceBias(biasList.toBiasList())
    }

    /**
     * The background of the requested source bias
     * @return Drawable background to applied to TextView
     */
    private fun getBiasBackground(
        bias: String,
        leftColor: String,
        rightColor: String,
        centerColor: String
    ): Drawable? = when (bias) {
        "center" -> getBiasDrawableWithoutPaddingAndSmallRadius(centerColor)
        "farLeft", "left", "leanLeft" -> getBiasDrawableWithoutPaddingAndSmallRadius(leftColor)
        "right", "farRight", "leanRight" -> getBiasDrawableWithoutPaddingAndSmallRadius(rightColor)
        else -> null
    }

    /**
     * Get requested bias text color
     *
     * @return [Int] color
     */
    private fun getBiasTextColor(bias: String, context: Context): Int =
            when (bias) {
                "farLeft", "left", "right", "farRight", "leanRight", "leanLeft" ->
                    ContextCompat.getColor(context, R.color.universalWhite)
                else -> ContextCompat.getColor(context, R.color.universalBlack)
            }
}

/**
 * Copies each field in order into a BiasList, except the seventh argument, which is always an
 * empty list and never taken from the source object.
 */
fun RemovalBiasList.toBiasList() = BiasList(
        this.sourceId,
        this.interestId,
        this.sourceName,
        this.biasRating,
        this.originalRating,
        this.yourRating,
        emptyList(),
        this.collapsed
)
