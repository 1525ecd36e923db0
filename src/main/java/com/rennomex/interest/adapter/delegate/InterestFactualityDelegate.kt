/*
 * Binds a FactualityList into a full-width recycler row. The row shows an average factuality chip
 * and up to three per-provider rating rows, each with a colored chip and a "by" label.
 * onBindViewHolder first sets row visibility from the list size and fills each row through the
 * index-switched helpers, then branches on item.locked. Locked rows send clicks on the row, title
 * and lock icon to biasActions.subscribePremium and stay collapsed, while unlocked rows expand or
 * collapse through the collapse icon. That icon's tag ("gone" or "visible") is the shared state:
 * onBindViewHolder and onCollapseIconClick read it, expandRatings and collapseRatings write it,
 * and open, close and learn-more clicks are logged through environment.logger.
 */
package com.rennomex.interest.adapter.delegate

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getRatingDrawableWithPadding
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.listener.BiasActions
import com.rennomex.interest.R
import com.rennomex.interest.adapter.trackInterestInfo
import com.rennomex.interest.adapter.viewholder.InterestFactualityViewHolder
import com.rennomex.multiplatform.ui.domain.FactualityList
import com.rennomex.multiplatform.ui.domain.utils.getSimpleFactualityFromCode
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Objects
import vc.ucic.adapters.environment.Environment
import vc.ucic.utils.StyledText

/**
 * Returns viewType for every item, and uses environment and biasActions only from click handlers.
 */
class InterestFactualityDelegate constructor(
   private val viewType: Int,
   private val environment: Environment,
   private val biasActions: BiasActions,
) : AdapterDelegate<FactualityList> {

   override fun supportedItemType(): Class<FactualityList> {
      return FactualityList::class.java
   }

   override fun getItemViewType(item: FactualityList): Int = viewType

   /**
    * Accepts every FactualityList, so matching on supportedItemType alone selects this delegate.
    */
   override fun handlesItem(item: FactualityList): Boolean = true

   /**
    * The count-based visibility is applied first, and the lock or collapse branch may then hide
    * the rows again, so that branch has the final say.
    */
   override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      item: FactualityList,
      position: Int,
      itemCount: Int,
   ) {

      val itemView = holder.itemView

      val lp = itemView.layoutParams
      // The row is stretched across all spans only under a StaggeredGridLayoutManager; other
      // layout params are left unchanged.
      if (lp is StaggeredGridLayoutManager.LayoutParams) {
         lp.isFullSpan = true
      }

      val numOfItemsInList = item.items.size

      // Shows one rating row per item, up to three: two items leave rows 1 and 2 visible and row 3
      // gone, and an empty list hides all three. Each findViewById result is force-unwrapped, so
      // the layout must contain these ids.
      itemView.findViewById<View>(R.id.interestRating1)!!.visibility = if (numOfItemsInList > 0) {
         VISIBLE
      } else {
         GONE
      }
      itemView.findViewById<View>(R.id.interestRating2)!!.visibility = if (numOfItemsInList > 1) {
         VISIBLE
      } else {
         GONE
      }
      itemView.findViewById<View>(R.id.interestRating3)!!.visibility = if (numOfItemsInList > 2) {
         VISIBLE
      } else {
         GONE
      }

      // Only indices 0 to 2 reach a view; for a fourth or later item, each helper's when matches
      // nothing and that entry is skipped.
      item.items.forEachIndexed { index, data ->
         hideFactualityImage(index, itemView)
         bindFactualityTitle(index, data.factuality, itemView)
         bindProviderName(index, data.name, itemView)
         setRatingClickListener(index, itemView)
      }

      val averageRatingTextView = itemView.findViewById<TextView>(R.id.averageRating)!!
      averageRatingTextView.text = formatFactualityText(item.factualityRating)
      // Uses the same palette as the per-provider chips in bindFactualityTitle, keyed by the raw
      // rating code.
      averageRatingTextView.background = getRatingBackground(
         code = item.factualityRating,
         vlowColor = "#F7F7F7",
         lowColor = "#999795",
         mixColor = "#666462",
         highColor = "#555555",
         vhighColor = "#1A1A19",
      )

      val ratingsTitle = itemView.findViewById<TextView>(R.id.title)!!
      ratingsTitle.text = ratingsTitle.resources.getString(R.string.factuality_rating)
      ratingsTitle.setTextColor(
         ContextCompat.getColor(
            ratingsTitle.context,
            R.color.textColor
         )
      )
      // The learn-more link is wired on every bind, in both the locked and unlocked states.
      itemView.findViewById<TextView>(R.id.factualityLearnMore)!!.setOnClickListener { v ->
         onLearnMoreClick(v)
      }

      // Assumes onCreateViewHolder built this holder; any other holder type throws
      // ClassCastException.
      val interestHolder = holder as InterestFactualityViewHolder
      val isInterestLocked = item.locked

      val itemViewSubscribe = interestHolder.itemView
      // When locked, all three targets lead to the subscribe action and the ratings are forced
      // collapsed, which also sets the collapse tag to "gone".
      if (isInterestLocked) {
         val colorUnselectedText = ContextCompat.getColor(
            itemViewSubscribe.context,
            R.color.interfaceUnselectedText
         )

         interestHolder.itemView.setOnClickListener { v ->
            onSubscribeRowClick(v)
         }

         interestHolder.title.run {
            text = resources.getString(R.string.factuality_rating_blocked)
            setTextColor(colorUnselectedText)
            setOnClickListener { v ->
               onSubscribeTitleClick(v)
            }
         }
         interestHolder.lockButton.run {
            setImageResource(R.drawable.ic_lock)
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(colorUnselectedText))
            setOnClickListener { v ->
               onSubscribeLockClick(v)
            }
         }

         // collapseRatings leaves the tag as "gone", so if this holder is later bound to an
         // unlocked item it shows collapsed instead of following item.collapsed.
         collapseRatings(interestHolder)
         interestHolder.lockButton.visible()
         interestHolder.avarageRating.gone()
         interestHolder.collapseIcon.gone()
      } else {
         // A recycled holder keeps listeners from an earlier locked bind, so they are cleared
         // here.
         itemViewSubscribe.setOnClickListener(null)
         interestHolder.title.setOnClickListener(null)
         interestHolder.lockButton.setOnClickListener(null)
         interestHolder.lockButton.gone()
         interestHolder.avarageRating.visible()
         interestHolder.collapseIcon.visible()

         // The collapse icon's tag keeps the expanded/collapsed state across rebinds
         when (interestHolder.collapseIcon.tag) {
            // A null tag means the holder has no state yet, so item.collapsed seeds it; after
            // that, the stored tag wins over item.collapsed on every rebind.
            null -> {
               interestHolder.collapseIcon.tag =
                  if (item.collapsed) "gone" else "visible"

               if (item.collapsed) {
                  collapseRatings(interestHolder)
               } else {
                  expandRatings(interestHolder, item.items.size)
               }
            }
            "gone" -> {
               collapseRatings(interestHolder)
            }
            "visible" -> {
               expandRatings(interestHolder, item.items.size)
            }
         }

         // Rotation follows the tag: 180 degrees when collapsed and 0 otherwise, which also covers
         // a tag the when above did not match.
         interestHolder.collapseIcon.rotation =
            if (interestHolder.collapseIcon.tag == "gone") 180f else 0f

         // The listener captures this bind's item, so expanding uses the current list size.
         interestHolder.collapseIcon.setOnClickListener { v ->
            onCollapseIconClick(interestHolder, item, v)
         }
      }
   }

   override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
   ): RecyclerView.ViewHolder {

      // The layout is inflated without attaching it to the parent, because RecyclerView attaches
      // the view itself.
      return InterestFactualityViewHolder(
         Objects.requireNonNull(
            LayoutInflater.from(parent.context)
               .inflate(R.layout.interest_factuality_item, parent, false)
         )
      )
   }

   private fun getDefaultTextColor(): Int {
      return Color.WHITE
   }

   /**
    * A null or empty code gives an empty StyledText with no styling; otherwise the text comes from
    * getSimpleFactualityFromCode and is made bold. The label color is chosen by comparing the raw
    * code, not the converted text, with "very low".
    */
   private fun formatFactualityText(factualityRating: String?): StyledText {

      val factuality = if (factualityRating.isNullOrEmpty()) {
         ""
      } else {
         getSimpleFactualityFromCode(factualityRating)
      }

      return StyledText(factuality).apply {
         if (factuality.isNotEmpty() && factualityRating != null) {
            setBold(factuality)
            // The very-low chip is near white, so its label is dark; every other chip is white text.
            setTextColor(factuality, if (factualityRating == "very low") Color.parseColor("#1A1A19") else getDefaultTextColor())
         }
      }
   }

   /**
    * Maps "very low", "low", "high" and "very high" to their colors; any other value, including
    * null or "medium", falls through to mixColor.
    */
   private fun getRatingBackground(
      code: String?,
      vlowColor: String?,
      lowColor: String?,
      mixColor: String?,
      highColor: String?,
      vhighColor: String?,
   ): Drawable {

      return when (code) {
         "very low" -> {
            getRatingDrawableWithPadding(
               color = vlowColor,
               stroke = null
            )
         }
         "low" -> {
            getRatingDrawableWithPadding(
               color = lowColor,
               stroke = null
            )
         }
         "high" -> {
            getRatingDrawableWithPadding(
               color = highColor,
               stroke = null
            )
         }
         "very high" -> {
            getRatingDrawableWithPadding(
               color = vhighColor,
               stroke = null
            )
         }
         else -> {
            getRatingDrawableWithPadding(
               color = mixColor,
               stroke = null
            )
         }
      }
   }

   /**
    * Makes visible only the rows that have an item, plus learn-more; size 1 shows row 1 only. Rows
    * beyond size are not hidden here, so this relies on onBindViewHolder having set them gone
    * first.
    */
   private fun expandRatings(holder: InterestFactualityViewHolder, size: Int) {

      holder.collapseIcon.tag = "visible"
      holder.collapseIcon.rotation = 0f

      if (size > 0) {
         holder.interestRating1.visible()
      }
      if (size > 1) {
         holder.interestRating2.visible()
      }
      if (size > 2) {
         holder.interestRating3.visible()
      }
      holder.ratingLearnMore.visible()
   }

   /**
    * Hides all three rows and learn-more whatever the item count, and marks the icon with tag
    * "gone" and a 180-degree rotation.
    */
   private fun collapseRatings(holder: InterestFactualityViewHolder) {

      holder.collapseIcon.tag = "gone"
      holder.collapseIcon.rotation = 180f

      holder.interestRating1.gone()
      holder.interestRating2.gone()
      holder.interestRating3.gone()
      holder.ratingLearnMore.gone()
   }

   /**
    * Indices 0 to 2 select a chip view and other indices do nothing; each chip gets the formatted
    * label and the background for the same code.
    */
   private fun bindFactualityTitle(index: Int, title: String?, itemView: View) {

      when (index) {
         0 -> {
            itemView.findViewById<TextView>(R.id.interestFactualityTitle1)!!.also {
               it.text = formatFactualityText(title)
               it.background = getRatingBackground(
                  code = title,
                  vlowColor = "#F7F7F7",
                  lowColor = "#999795",
                  mixColor = "#666462",
                  highColor = "#555555",
                  vhighColor = "#1A1A19",
               )
            }
         }
         1 -> {
            itemView.findViewById<TextView>(R.id.interestFactualityTitle2)!!.also {
               it.text = formatFactualityText(title)
               it.background = getRatingBackground(
                  code = title,
                  vlowColor = "#F7F7F7",
                  lowColor = "#999795",
                  mixColor = "#666462",
                  highColor = "#555555",
                  vhighColor = "#1A1A19",
               )
            }
         }
         2 -> {
            itemView.findViewById<TextView>(R.id.interestFactualityTitle3)!!.also {
               it.text = formatFactualityText(title)
               it.background = getRatingBackground(
                  code = title,
                  vlowColor = "#F7F7F7",
                  lowColor = "#999795",
                  mixColor = "#666462",
                  highColor = "#555555",
                  vhighColor = "#1A1A19",
               )
            }
         }
      }
   }

   /**
    * Fills the row's provider label from the bias_by format string, passing the name as its
    * argument.
    */
   private fun bindProviderName(index: Int, title: String?, itemView: View) {

      when (index) {
         0 -> {
            itemView.findViewById<TextView>(R.id.interestFactualityProvider1)!!
               .text = itemView.resources.getString(R.string.bias_by, title)
         }
         1 -> {
            itemView.findViewById<TextView>(R.id.interestFactualityProvider2)!!
               .text = itemView.resources.getString(R.string.bias_by, title)
         }
         2 -> {
            itemView.findViewById<TextView>(R.id.interestFactualityProvider3)!!
               .text = itemView.resources.getString(R.string.bias_by, title)
         }
      }
   }

   /**
    * Hides the image of the row at this index on every bind; indices above 2 map to null, so
    * nothing happens.
    */
   private fun hideFactualityImage(index: Int, itemView: View) {

      when (index) {
         0 -> {
            itemView.findViewById<ImageView>(R.id.interestFactualityImage1)!!
         }
         1 -> {
            itemView.findViewById<ImageView>(R.id.interestFactualityImage2)!!
         }
         2 -> {
            itemView.findViewById<ImageView>(R.id.interestFactualityImage3)!!
         }
         else -> null
      }?.gone()
   }

   /**
    * Indices above 2 map to null, so no listener is attached for them.
    */
   private fun setRatingClickListener(index: Int, itemView: View) {

      // Consumes clicks on the rating rows without doing anything
      when (index) {
         0 -> {
            itemView.findViewById<LinearLayout>(R.id.interestRating1)!!
         }
         1 -> {
            itemView.findViewById<LinearLayout>(R.id.interestRating2)!!
         }
         2 -> {
            itemView.findViewById<LinearLayout>(R.id.interestRating3)!!
         }
         else -> null
      }?.setOnClickListener { }
   }

   /**
    * The three subscribe handlers ignore the clicked view and each calls
    * biasActions.subscribePremium.
    */
   private fun onSubscribeRowClick(v: View) {
      biasActions.subscribePremium()
   }

   private fun onSubscribeTitleClick(v: View) {
      biasActions.subscribePremium()
   }

   private fun onSubscribeLockClick(v: View) {
      biasActions.subscribePremium()
   }

   /**
    * v is the collapse icon, so its tag holds the current state: "gone" expands and logs "Open",
    * and any other value collapses and logs "Close". Each helper rewrites the tag, so successive
    * clicks alternate.
    */
   private fun onCollapseIconClick(
      holder: InterestFactualityViewHolder,
      item: FactualityList,
      v: View,
   ) {
      if (v.tag == "gone") {
         environment.logger.trackInterestInfo("Open", "Factuality")
         expandRatings(holder = holder, size = item.items.size)
      } else {
         environment.logger.trackInterestInfo("Close", "Factuality")
         collapseRatings(holder)
      }
   }

   /**
    * Calls learnMoreFactuality first, then logs the "LearnMore" event.
    */
   private fun onLearnMoreClick(v: View) {
      biasActions.learnMoreFactuality()
      environment.logger.trackInterestInfo("LearnMore", "Factuality")
   }
}
