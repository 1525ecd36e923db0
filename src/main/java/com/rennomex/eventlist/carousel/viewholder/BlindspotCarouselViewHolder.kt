/*
 * Holds the views of one blindspot carousel card and turns raw touches on the card into a
 * selection. setTouchListener sends every MotionEvent to handleTouch. handleTouch records where
 * the finger went down and, on release, selects the item only if the finger moved less than
 * MOTION_THRESHOLD pixels sideways.
 */
package com.rennomex.eventlist.carousel.viewholder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.R as AppResources
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.extensions.getSelectedItem
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import timber.log.Timber

/**
 * Horizontal distance in pixels that separates a tap from a swipe.
 */
private const val MOTION_THRESHOLD = 50

@Suppress("LargeClass")
class BlindspotCarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val rootView: View = view
    /**
     * Each lookup is forced non-null, so a layout missing any of these ids throws when the holder
     * is created.
     */
    val indicatorBiasText: TextView = view.findViewById<TextView>(AppResources.id.blindspotIndicatorText)!!
    val indicatorLocationText: TextView = view.findViewById<TextView>(AppResources.id.locationIndicatorText)!!
    val titleText: TextView = view.findViewById<TextView>(AppResources.id.carouselTitle)!!
    val sourceText: TextView = view.findViewById<TextView>(AppResources.id.sourceName)!!
    val openArticleView: TextView = view.findViewById<TextView>(AppResources.id.openArticleView)!!
    val icon: ImageView = view.findViewById<ImageView>(AppResources.id.sourceIcon)!!

    val eventCountryIcon: ImageView = itemView.findViewById<ImageView>(AppResources.id.eventCountryIcon)!!
    val eventCountryName: TextView = itemView.findViewById<TextView>(AppResources.id.eventCountryName)!!
    val carouselCount: TextView = itemView.findViewById<TextView>(AppResources.id.eventCarouselCount)!!

    /**
     * downX holds the x of the last ACTION_DOWN, and later MOVE and UP events of the same gesture
     * read it.
     */
    var downX = 0.0f
    var actionPerformed = false

    private fun handleTouch(
        event: MotionEvent?,
        carouselActions: CarouselActions,
        positionGetter: PositionGetter,
        item: LeanBiasBucket,
    ): Boolean {
        // A null event has a null action and falls to the else branch.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                actionPerformed = false
            }
            MotionEvent.ACTION_MOVE -> {
                if ((Math.abs(downX - event.x) > MOTION_THRESHOLD)) { // Swipe
                    Timber.d("Swipe event")
                    if (actionPerformed == false) {
                        actionPerformed = true
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                actionPerformed = false
            }
            // For example, down at x=100 and up at x=130 differ by 30, which is under 50, so the
            // item is selected with its list position. A difference of exactly 50 passes neither
            // the tap nor the swipe test.
            MotionEvent.ACTION_UP -> {
                if ((Math.abs(downX - event.x) < MOTION_THRESHOLD)) { // Touch event
                    Timber.d("Touch event")
                    carouselActions.selectCarouselItem(item.getSelectedItem(), positionGetter.getItemPositionInList())
                    actionPerformed = true
                }
            }
            else -> {
                // Other situation. Just ignore
                Timber.d("Other event")
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTouchListener(
        carouselActions: CarouselActions,
        positionGetter: PositionGetter,
        item: LeanBiasBucket,
    ) {
        // Returning true from onTouch stops the root view's own touch handling from running, so
        // selection comes only from handleTouch.
        rootView.setOnTouchListener { _: View, event: MotionEvent ->
            Timber.d("onTouchEvent $event")
            handleTouch(event, carouselActions, positionGetter, item)
            // Always consume the touch event
            true
        }
    }
}
