/*
 * Binds search results whose type is person, source, place, topic or interest into rows that show
 * a name, a circular avatar and a menu icon. handlesItem picks which SearchObject items this
 * delegate takes. onCreateViewHolder inflates a SearchUserViewHolder, and onBindViewHolder fills
 * it and wires its clicks. Tapping the row logs an open event, then opens either the local
 * interest screen or a profile through InterestActions. The menu icon is a follow button for items
 * not yet followed and a drop-down menu for followed ones, and what that menu does depends on
 * isTablet.
 */
package com.rennomex.search.adapter.delegate

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.discovery.carousel.delegate.setupSimpleMenu
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.search.R
import com.rennomex.search.adapter.viewholder.SearchUserViewHolder
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.navigation.Navigation
import vc.ucic.util.PicassoUtils

class DiscoveryUserDelegate(
  private val viewType: Int,
  private val navigation: Navigation,
  private val logger: MultiplatformLogger,
  private val interestListener: InterestActions,
  private val isTablet: Boolean
) : AdapterDelegate<SearchObject> {

  override fun getItemViewType(item: SearchObject) = viewType

  override fun supportedItemType() = SearchObject::class.java

  /**
   * The match is on the exact type string, so any other value, including a different letter case,
   * returns false.
   */
  override fun handlesItem(item: SearchObject): Boolean {
    return when (item.type) {
      "person",
      "source",
      "place",
      "topic",
      "interest" -> true
      else -> false
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return SearchUserViewHolder(inflater.inflate(R.layout.search_user_item, parent, false))
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: SearchObject,
    position: Int,
    count: Int
  ) {
    // The cast expects a holder made by onCreateViewHolder above; a holder of any other class
    // throws ClassCastException.
    val holder = holder as SearchUserViewHolder

    // Each bind starts from the 480 weight because recycled holders may still carry the 680 weight
    // set for a followed item.
    holder.text.typeface = ResourcesCompat.getFont(
      holder.itemView.context,
      R.font.universal_sans_480
    )
    holder.text.text = item.name
    val resId = R.drawable.user_default
    PicassoUtils.loadAvatarWithCirclePrimaryTransformation(item.icon, resId, holder.image)

    holder.view.setOnClickListener {
      val map = hashMapOf<String, String>()
      map["EntryPoint"] = "Search"
      map["Interest"] = item.name
      logger.logAmplitudeEvent(
        "Interest-Open",
        map.toImmutableMap()
      )
      // Only the id value "localInterest" goes to the local interest screen; every other item
      // opens a profile built with toInterest.
      if (item.id == "localInterest") navigation.openLocalInterestActivity(
        holder.view.context,
        item.id
      )
      else interestListener.openProfile(item.toInterest())
    }

    // For an unfollowed item the icon is a tinted plus. Tapping it switches the row to the
    // followed look (680 font, drop-down icon) before followInterest is called, without waiting
    // for a rebind.
    if (!item.youFollow) {
      // Both branches widen the small icon's touch area by 12 dp.
      extendTapAreaByDP(mutableListOf(holder.menu), 12)
      val color = ContextCompat.getColor(holder.menu.context, R.color.textColor)

      holder.menu.setImageResource(R.drawable.ic_plus)
      holder.menu.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
      holder.menu.setOnClickListener {
        holder.text.typeface = ResourcesCompat.getFont(
          holder.itemView.context,
          R.font.universal_sans_680
        )
        holder.menu.setImageResource(R.drawable.ic_drop_down_menu)
        holder.menu.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        interestListener.followInterest(item.toInterest())
      }

    } else {
      extendTapAreaByDP(mutableListOf(holder.menu), 12)
      holder.text.typeface = ResourcesCompat.getFont(
        holder.itemView.context,
        R.font.universal_sans_680
      )
      val color = ContextCompat.getColor(holder.menu.context, R.color.textColor)

      holder.menu.setImageResource(R.drawable.ic_drop_down_menu)
      holder.menu.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

      // On tablets the menu is wired through setupSimpleMenu; on phones a tap opens the bottom
      // dialog instead.
      if (isTablet) {
        setupSimpleMenu(holder.menu, item.toInterest(), interestListener)
      } else {
        holder.menu.setOnClickListener {
          interestListener.showBottomDialog(item.toInterest())
        }
      }
    }
  }
}
