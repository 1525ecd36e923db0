/*
 * Binds the details shared by event-detail media rows: a relative date, the location, the sender
 * name, the post title, the creator's avatar and the badge. Subclasses call these setters while
 * binding. They use getTitle to overwrite the title with their own media text.
 */
package com.rennomex.event.media.adapter.viewholder

import androidx.core.view.ViewCompat

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.media.R
import com.rennomex.event.media.adapter.extensions.authUser
import java.util.Date
import vc.ucic.custom.UserTappableView
import vc.ucic.data.structures.EventItem
import vc.ucic.util.PicassoUtils

open class EventDetailBaseMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
   /**
    * Looked up with findViewById, so layouts without a date or location view still bind, and
    * setAge and setLocation then do nothing.
    */
   private val dateView: TextView? = itemView.findViewById<TextView>(R.id.date)
   private val locationView: TextView? = itemView.findViewById<TextView>(
      R.id.event_location
   )
   /**
    * requireViewById throws if the view is absent, so every subclass layout must contain the
    * sender, title, avatar and badge views.
    */
   private val senderView: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.sender)
   private val titleView: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.title)
   private val avatarView: UserTappableView = ViewCompat.requireViewById<UserTappableView>(itemView, R.id.avatar)
   private val badgeView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.badge)
   fun setAge(d: Date) {
       // The span is measured from the current time, giving text such as "3 hours ago".
       dateView?.text = DateUtils.getRelativeTimeSpanString(d.time)
   }

   fun setLocation(eventLocation: String?) {
      locationView?.text = eventLocation
   }

   fun setUserData(eventItem: EventItem , userClickListener: UserTappableView.UserClickListener?) {
      senderView.text = eventItem.creator.userName
      val post = eventItem.post
      // With no post, the title keeps whatever text the recycled view showed before.
      if (post != null) {
         titleView.text = post.text
      }

      PicassoUtils.loadAvatarWithCircleShadowTransformation(
         eventItem.creator.userAvatar,
          R.drawable.white_border_user_placeholder,
         avatarView
      )
      PicassoUtils.loadImage(eventItem.creator.badge, badgeView)
      // External items get no creator action; their avatar's click listener is cleared.
      if (!eventItem.isExternal) {
         avatarView.setActionListener(userClickListener, eventItem.creator.authUser)
      } else {
         avatarView.setOnClickListener(null)
      }
   }

   protected fun getTitle(): TextView {
      return titleView
   }
}
