/*
 * Plays a video's embed page inline in a web view with JavaScript on and a hardware layer.
 * Unrestricted items load the embed URL at once and hide the preview hint. Restricted items show a
 * blur layer and load nothing until the blur is tapped. The tap unlocks the item and does the same
 * load and hint hiding through revealBlurredYoutube, which reads the URL stored in embedUrl.
 */
package com.rennomex.event.media.adapter.viewholder

import androidx.core.view.ViewCompat

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.widget.ImageView
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.event.media.R
import com.rennomex.event.media.adapter.extensions.isGraphicsEnabled
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.BaseWebView
import vc.ucic.data.structures.EventItem

/**
 * Suppresses the lint warning for enabling JavaScript, which init does below.
 */
@SuppressLint("SetJavaScriptEnabled")
class EventDetailYoutubeViewHolder(itemView: View, private val environment: Environment) :
    EventDetailBaseMediaViewHolder(itemView) {

    private val webView: BaseWebView = ViewCompat.requireViewById<BaseWebView>(itemView, R.id.event_video_web)
    private val previewHint: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.video_preview_hint)
    private val blurContainer = ViewCompat.requireViewById<View>(itemView, R.id.blurContainer)

    /**
     * Set on every bind so the companion's reveal handler can load the same URL later.
     */
    private var embedUrl: String? = null

    init {
        // These web view settings are applied once in init and hold for every later load by this
        // holder.
        webView.visibility = View.VISIBLE
        webView.webChromeClient = object : WebChromeClient() {}

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    fun setVideo(eventItem: EventItem) {
        val graphicsContentHelper = environment.graphicsContentHelper
        val isContentRestricted = !eventItem.isGraphicsEnabled(graphicsContentHelper)

        if (isContentRestricted) {
            blurContainer.visible()
        } else {
            blurContainer.invisible()
        }

        // play inline instead of full screen
        embedUrl = eventItem.extMedia!!.youtubeEmbed + "?playsinline=1"

        // only set click listener when content is restricted
        if (isContentRestricted) {
            // listen for touch event
            blurContainer.setOnClickListener( { v ->
                revealBlurredYoutube(
                    graphicsContentHelper, eventItem, this, v
                )
            })
        } else {
            // Only unrestricted items reach this load, so restricted content never starts loading
            // in the web view before it is unlocked.
            if (embedUrl != null) {
                webView.loadUrl(embedUrl!!)
            }
            previewHint.visibility = View.GONE
        }
    }

    companion object {
        private fun revealBlurredYoutube(
            graphicsContentHelper: GraphicsContentHelper,
            eventItem: EventItem,
            holder: EventDetailYoutubeViewHolder,
            v: View
        ) {
            // Recording the id means a later bind of this item skips the blur and loads the embed
            // directly.
            graphicsContentHelper.setContentEnable(eventItem.id)

            holder.blurContainer.invisible()
            if (holder.embedUrl != null) {
                holder.webView.loadUrl(holder.embedUrl!!)
            }
            // The hint is hidden here exactly as on the unrestricted bind path, so both routes end
            // in the same view state.
            holder.previewHint.visibility = View.GONE
        }
    }
}
