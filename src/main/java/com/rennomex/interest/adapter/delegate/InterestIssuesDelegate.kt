/*
 * Binds an InsetsCarousel item into a full-width row whose content is drawn by Compose.
 * onCreateViewHolder wraps a new ComposeView in an InterestIssuesViewHolder together with
 * environment and selector. onBindViewHolder passes the item, its position and the fixed section
 * and entryPoint to the holder's bind.
 */
package com.rennomex.interest.adapter.delegate

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennomex.interest.adapter.viewholder.InterestIssuesViewHolder
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Objects

/**
 * section and entryPoint are set once in the constructor and are the same for every bound item.
 */
class InterestIssuesDelegate constructor(
   private val viewType: Int,
   private val environment: MultiplatformEnvironment,
   private val selector: InterestActions,
   private val section: String,
   private val entryPoint: String,
) : AdapterDelegate<InsetsCarousel> {

   override fun supportedItemType(): Class<InsetsCarousel> {
      return InsetsCarousel::class.java
   }

   override fun getItemViewType(item: InsetsCarousel): Int = viewType

   override fun handlesItem(item: InsetsCarousel): Boolean = true

   override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      item: InsetsCarousel,
      position: Int,
      itemCount: Int,
   ) {

      // Assumes the holder came from onCreateViewHolder; any other type throws ClassCastException.
      val interestHolder = holder as InterestIssuesViewHolder

      val lp = holder.itemView.layoutParams
      // The row spans all columns only under a staggered grid; other layout params are left
      // unchanged.
      if (lp is StaggeredGridLayoutManager.LayoutParams) {
         lp.isFullSpan = true
      }

      interestHolder.bind(
         item = item,
         position = position,
         section = section,
         entryPoint = entryPoint,
      )
   }

   override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
   ): RecyclerView.ViewHolder {

      // Each holder gets its own ComposeView built from the parent's context.
      val view = ComposeView(Objects.requireNonNull(parent.context))

      return InterestIssuesViewHolder(
         composeView = view,
         environment = environment,
         selector = selector,
      )
   }
}
