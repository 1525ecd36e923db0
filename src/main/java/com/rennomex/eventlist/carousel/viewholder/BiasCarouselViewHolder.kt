/*
 * Holds the views of one bias carousel card and turns touches on the card into item selection.
 * setTouchListener sends every MotionEvent on the root view to handleTouch. handleTouch keeps the
 * press x in downX between events. On release it selects the item through CarouselActions, at the
 * position PositionGetter reports, if the finger moved less than 50 pixels sideways.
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

class BiasCarouselViewHolder(view: View)  :
    RecyclerView.ViewHolder(view)  {
    private val rootView:View = view
    /**
     * Every lookup ends in !!, so a layout missing one of these ids throws when the holder is
     * built.
     */
    val indicatorBiasText: TextView = view.findViewById<TextView>(R.id.blindspotIndicatorText)!!
    val indicatorLocationText: TextView = view.findViewById<TextView>(R.id.locationIndicatorText)!!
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
    fun handleTouch(event: MotionEvent?, carouselActions: CarouselActions, positionGetter: PositionGetter, item:SelectedCarouselItem): Boolean {
        // A null event falls to else. Only x is compared: down at 100 and up at 130 gives dx 30
        // and selects; up at 160 gives 60 and does not. Exactly 50 neither logs a swipe nor
        // selects.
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
            // A parent that takes over the gesture sends this instead of ACTION_UP, so a cancelled
            // press never selects.
            MotionEvent.ACTION_CANCEL -> {
                // Reset the action performed flag on cancel
                actionPerformed = false
            }
            MotionEvent.ACTION_UP -> {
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
            // The listener returns true for every event, whatever handleTouch returns, so the card
            // consumes the gesture and keeps receiving its MOVE and UP events.
            true
        }
    }
}
