/*
 * Holds the views of one location carousel card, including the bias-not-available label, and turns
 * touches on the card into selection. setTouchListener hands each MotionEvent on the root view to
 * the private handleTouch. handleTouch saves the press x in downX. On release it selects the item
 * via CarouselActions, at the PositionGetter's position, if horizontal travel stayed below 50
 * pixels. downX and actionPerformed keep their values across the events of one gesture.
 */
package com.rennomex.eventlist.carousel.viewholder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.R
import com.rennomex.eventlist.domain.select.SelectedCarouselItem
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import timber.log.Timber
import kotlin.math.abs

class LocationCarouselViewHolder(view: View)  :
    RecyclerView.ViewHolder(view)  {
    private val rootView: View = view
    val indicatorBiasText: TextView = view.findViewById<TextView>(R.id.blindspotIndicatorText)!!
    val indicatorLocationText: TextView = view.findViewById<TextView>(R.id.locationIndicatorText)!!
    /**
     * As with the other lookups, !! makes construction throw if the layout has no view with this
     * id.
     */
    val eventBiasNotAvailable: TextView = view.findViewById<TextView>(R.id.eventBiasNotAvailable)!!
    val titleText: TextView = view.findViewById<TextView>(R.id.carouselTitle)!!
    val sourceText: TextView = view.findViewById<TextView>(R.id.sourceName)!!
    val openArticleView: TextView = view.findViewById<TextView>(R.id.openArticleView)!!
    val icon: ImageView = view.findViewById<ImageView>(R.id.sourceIcon)!!
    val eventCountryIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventCountryIcon)!!
    val eventCountryName: TextView = itemView.findViewById<TextView>(R.id.eventCountryName)!!
    val carouselCount: TextView = itemView.findViewById<TextView>(R.id.eventCarouselCount)!!

    var downX = 0f
    var actionPerformed = false

    // Tells a tap, which selects the item, apart from a horizontal swipe
    private fun handleTouch( event: MotionEvent?,carouselActions: CarouselActions, positionGetter: PositionGetter, item:SelectedCarouselItem): Boolean {
        // Secondary-finger actions and a null event match none of the branches and reach else.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Record the initial touch coordinates
                downX = event.x
                actionPerformed = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(downX - event.x)
                if (dx > 50) {
                    Timber.d("Swipe event")
                    // Treat as a swipe event
                    if (!actionPerformed) {
                        actionPerformed = true
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // Reset the action performed flag on cancel
                actionPerformed = false
            }
            MotionEvent.ACTION_UP -> {
                // Example: a press at x=200 and a release at x=170 give dx 30, below 50, so the
                // item is selected. A release at x=120 gives dx 80 and selects nothing.
                val dx = abs(downX - event.x)
                if (dx < 50) {
                    Timber.d("Touch event")
                    carouselActions.selectCarouselItem(item, positionGetter.getItemPositionInList())
                    actionPerformed = true
                }
            }
            else ->  {
                Timber.d("Other event")
            }

        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTouchListener(carouselActions: CarouselActions, positionGetter: PositionGetter, item:SelectedCarouselItem) {
        rootView.setOnTouchListener { _, event ->
            Timber.d("onTouchEvent $event")
            handleTouch(event, carouselActions, positionGetter, item)
            // The listener reports every event as consumed regardless of handleTouch's false, so
            // the root view keeps getting the rest of the gesture.
            true
        }
    }
}
