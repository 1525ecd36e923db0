/*
 * Loads remote images into ImageView widgets and recycler targets with Picasso requests from
 * PicassoUtils, passing event and source URLs through ThumborHelper along with a size and the
 * auto-play preference. The event loaders share the loadingUrls list to skip a URL that is already
 * being fetched: startImageLoading adds the URL, and the request callbacks remove it through
 * finishImageLoading. Failed article and event loads launch a media report through
 * PicassoUtils.jobLauncher when one is set. Failed article URLs are also passed to
 * graphicsContentHelper.report, which isNotBroken reads.
 */
package com.rennomex.images

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.recycler.utils.RecyclerTargetHolder
import com.squareup.picasso.Callback
import com.squareup.picasso.Transformation
import timber.log.Timber
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ThumborHelper
import vc.ucic.helper.transformation.BlurTransform
import vc.ucic.helper.transformation.CircleTransform
import vc.ucic.uciccore.R
import vc.ucic.util.PicassoUtils
import java.net.URLEncoder

class ImageLoaderImpl(
    val context: Context,
    val preferences: Preferences,
    val graphicsContentHelper: GraphicsContentHelper,
) : ImageLoader {

    // URLs whose loading is currently in progress
    private val loadingUrls = mutableListOf<String>()

    /**
     * Frees the URL for later loads, then launches a media report for eventId when
     * PicassoUtils.jobLauncher is set.
     */
    override fun finishImageLoading(url: String, exception: Exception?, eventId: String) {
        loadingUrls.remove(url)

        eventId?.let {
            PicassoUtils.jobLauncher?.launchMediaReport(context, it)
        }
    }

    /**
     * Linear scan of the list; it is true from startImageLoading until finishImageLoading is
     * called with the same URL.
     */
    override fun isImageLoading(url: String) =
        url in loadingUrls

    /**
     * An image counts as not broken while graphicsContentHelper has no report for it;
     * loadArticleImage files such reports when a load fails.
     */
    override fun isNotBroken(image: String): Boolean =
        !graphicsContentHelper.isReported(image ?: "")

    override fun loadArticleImage(
        sourceUrl: String,
        placeholder: Drawable,
        errorDrawable: Drawable,
        view: ImageView,
    ) {
        // Unlike the event loaders, this request is not recorded in loadingUrls.
        PicassoUtils.picassoRequest(sourceUrl)
            .placeholder(placeholder)
            .error(errorDrawable)
            .fit()
            .centerCrop()
            .into(view, object : Callback {
                override fun onSuccess() {
                }

                // After a failure, later isNotBroken calls for this URL return false.
                override fun onError(e: Exception) {
                    PicassoUtils.jobLauncher?.launchMediaReport(view.context, sourceUrl)

                    graphicsContentHelper.report(sourceUrl)
                }
            })
    }

    override fun loadBreakingEventImage(
        eventImageUrl: String,
        eventId: String?,
        blurImage: Boolean,
        width: Int,
        view: ImageView,
    ) {
        // The URL is encoded before ThumborHelper builds the sized address, with 0 and 0 as the
        // thumbnail arguments; a width of 400 asks for a height of 300, and integer division also
        // turns 401 into 300.
        view?.let { imageView ->
            // Height is requested at a 4:3 ratio of the width
            val imageUrl = ThumborHelper.imageUrlWithSizeAndQuality(
                URLEncoder.encode(eventImageUrl, "UTF-8"),
                0,
                0,
                width,
                width * 3 / 4,
                true,
                preferences.isAutoPlayEnabled
            )

            // An empty list leaves the image untransformed; blur is added only when requested.
            val transformations = ArrayList<Transformation>()

            if (blurImage) {
                transformations.add(BlurTransform(imageView.context))
            }

            // This loader neither reads nor updates loadingUrls, so each call issues its own
            // request.
            PicassoUtils
                .picassoRequest(imageUrl)
                .placeholder(PlaceholderGenerator.generateRandomPlaceholder(eventId))
                .transform(transformations)
                .fit()
                .centerCrop()
                .into(imageView, object : Callback {
                    override fun onSuccess() {

                    }

                    // A media report is sent only when an event id is present.
                    override fun onError(e: Exception) {
                        eventId?.let { PicassoUtils.jobLauncher?.launchMediaReport(view.context, it) }
                    }
                })
        }
    }

    /**
     * When ThumborHelper returns an empty URL, the network is skipped and the placeholder resource
     * is shown directly; otherwise the image is cropped to a circle.
     */
    override fun loadCountryImage(sourceIconUrl: String, placeHolder: Int, view: ImageView) {
        val borderColor = view?.context?.let { ContextCompat.getColor(it, R.color.imageBorderColor) }
        val imageUrl = ThumborHelper.sourceUrlWithQuality(sourceIconUrl, preferences.isAutoPlayEnabled)

        if (imageUrl.isNotEmpty()) {
            PicassoUtils
                .picassoRequest(imageUrl)
                .fit()
                .centerCrop()
                .transform(CircleTransform())
                .placeholder(placeHolder)
                .into(view, object : Callback {
                    override fun onSuccess() {
                        // Removing a URL that was never registered leaves the list unchanged.
                        finishImageLoading(imageUrl)
                    }

                    override fun onError(e: Exception) {
                        finishImageLoading(imageUrl)
                        Timber.e(e, "loadEventMediaImage() %s", imageUrl)
                    }
                })
        } else {
            view?.setImageResource(placeHolder)
        }
    }

    /**
     * Shows a placeholder generated from eventId at once, then requests the sized URL unless that
     * URL is already being loaded, in which case the view keeps only the placeholder.
     */
    override fun loadEventImage(eventImageUrl: String, eventId: String?, blurImage: Boolean, width: Int, thumbW: Int, thumbH: Int, view: ImageView) {
        view?.let { imageView ->
            val placeholder = PlaceholderGenerator.generateRandomPlaceholder(eventId)
            // This is set before the in-flight check, so a skipped duplicate still leaves the view
            // showing the placeholder and not whatever it showed before.
            imageView.setImageDrawable(placeholder)

            val imageUrl = ThumborHelper.imageUrlWithSizeAndQuality(
                URLEncoder.encode(eventImageUrl, "UTF-8"),
                thumbW,
                thumbH,
                width,
                width * 3 / 4,
                true,
                preferences.isAutoPlayEnabled
            )

            // Both callbacks remove the entry, so calling again after the load has finished issues
            // a new request.
            if (!isImageLoading(imageUrl)) {
                startImageLoading(imageUrl)

                val transformations = ArrayList<Transformation>()

                if (blurImage) {
                    transformations.add(BlurTransform(imageView.context))
                }

                PicassoUtils
                    .picassoRequest(imageUrl)
                    .placeholder(placeholder)
                    .transform(transformations)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.headlines_placeholder)
                    .into(imageView, object : Callback {
                        override fun onSuccess() {
                            finishImageLoading(imageUrl)
                        }

                        override fun onError(e: Exception) {
                            finishImageLoading(imageUrl)
                            eventId?.let { PicassoUtils.jobLauncher?.launchMediaReport(view.context, it) }
                            Timber.e(e, "loadEventMediaImage() %s", imageUrl)
                        }
                    })
            }
        }
    }

    /**
     * Follows the same path as loadCountryImage: circular crop, placeholder resource, and the
     * placeholder shown directly when the URL is empty.
     */
    override fun loadSourceImage(sourceIconUrl: String, placeHolder: Int, view: ImageView) {
        val borderColor = view?.context?.let { ContextCompat.getColor(it, R.color.imageBorderColor) }
        val imageUrl = ThumborHelper.sourceUrlWithQuality(sourceIconUrl, preferences.isAutoPlayEnabled)

        if (imageUrl.isNotEmpty()) {
            PicassoUtils
                .picassoRequest(imageUrl)
                .fit()
                .centerCrop()
                .transform(CircleTransform())
                .placeholder(placeHolder)
                .into(view, object : Callback {
                    override fun onSuccess() {
                        finishImageLoading(imageUrl)
                    }

                    override fun onError(e: Exception) {
                        finishImageLoading(imageUrl)
                        Timber.e(e, "loadEventMediaImage() %s", imageUrl)
                    }
                })
        } else {
            view?.setImageResource(placeHolder)
        }
    }

    /**
     * loadImage runs only for a URL not yet being loaded, so a second call made before
     * finishImageLoading does nothing.
     */
    override fun startImageLoading(url: String, loadImage: (url: String) -> Unit) {
        if (!isImageLoading(url)) {
            loadingUrls.add(url)
            loadImage(url)
        }
    }

    /**
     * Registers the URL without loading it; until finishImageLoading removes it, every event
     * loader skips that URL.
     */
    override fun startImageLoading(url: String) {
        if (!isImageLoading(url)) {
            loadingUrls.add(url)
        }
    }

    override fun finishImageLoading(url: String) {
        loadingUrls.remove(url)
    }

    /**
     * Delegates with 0 and 0 as the thumbnail arguments, the same values loadBreakingEventImage
     * passes.
     */
    override fun loadEventImage(eventImageUrl: String, eventId: String?, blurImage: Boolean, width: Int, view: ImageView) {
        loadEventImage(eventImageUrl, eventId, blurImage, width, 0, 0, view)

    }
    override fun loadEventImage(eventImageUrl: String, eventId: String?, blurImage: Boolean, width: Int, holder: RecyclerTargetHolder) {
        loadEventImage(eventImageUrl, eventId, blurImage, width, 0, 0, holder)
    }

    /**
     * The holder supplies a target for the URL; when it returns null, nothing is shown, registered
     * or loaded.
     */
    override fun loadEventImage(
        eventImageUrl: String,
        eventId: String?,
        blurImage: Boolean,
        width: Int,
        thumbW: Int,
        thumbH: Int,
        holder: RecyclerTargetHolder,
    ) {
        val imageUrl = ThumborHelper.imageUrlWithSizeAndQuality(
            URLEncoder.encode(eventImageUrl, "UTF-8"),
            thumbW,
            thumbH,
            width,
            width * 3 / 4,
            true,
            preferences.isAutoPlayEnabled
        )

        holder.createImageLoadTarget(imageUrl, eventId)?.let { target ->
            val placeholder = PlaceholderGenerator.generateRandomPlaceholder(eventId)
            // The placeholder goes to the target before the duplicate check, as in the ImageView
            // variant.
            target.picassoTarget.onPrepareLoad(placeholder)

            if (!isImageLoading(imageUrl)) {
                startImageLoading(imageUrl)

                val transformations = ArrayList<Transformation>()

                if (blurImage) {
                    transformations.add(BlurTransform(holder.context))
                }

                // No callback is attached, so this method never removes imageUrl from loadingUrls;
                // the placeholder also serves as the error image.
                PicassoUtils
                    .picassoRequest(imageUrl)
                    .transform(transformations)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(target.picassoTarget)
            }
        }
    }
}
