/*
 * Loads remote images into views and Picasso targets through one shared Picasso instance kept in
 * static fields. initPicasso builds that instance once with an OkHttp downloader and also stores
 * the job launcher and screen width. Every loader starts from picassoRequest and chains a
 * placeholder, error image, sizing and transformations before delivering into an ImageView or the
 * Target from a PicassoTargetInterface. initPicasso must run before any loader or cancel call,
 * since those methods dereference picasso directly. loadBitmap and the one-argument
 * loadWidgetThumbnail load synchronously and return null on failure.
 */
package vc.ucic.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.rennomex.core.ui.picasso.PicassoTargetInterface;
import com.squareup.picasso.Callback;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import timber.log.Timber;

import vc.ucic.helper.MediaThreeToFourOrDefaultTransform;
import vc.ucic.helper.ScreenHelper;
import vc.ucic.helper.transformation.BlurTransform;
import vc.ucic.helper.transformation.CirclePrimaryBorderTransform;
import vc.ucic.helper.transformation.CircleTransform;
import vc.ucic.helper.transformation.CircleWhiteBorderTransform;
import vc.ucic.helper.transformation.CircleWhiteShadowedBorderTransform;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.uciccore.R;
import vc.ucic.utils.StringUtils;

public class PicassoUtils {

    /**
     * Assigned only by initPicasso; it stays null until then, and every request goes through it.
     */
    public static Picasso picasso;
    /**
     * Overwritten on every initPicasso call, even when picasso already exists, so the latest
     * launcher wins; used by the error path of loadImageMediaTransform.
     */
    public static JobLauncher jobLauncher;
    /**
     * Display width in pixels, captured only when picasso is first built, and passed to
     * MediaThreeToFourOrDefaultTransform.
     */
    public static int screenWidth;

    public static JobLauncher jobLauncher() {
        return jobLauncher;
    }

    /**
     * Runs the request on the calling thread with get(). Any exception, including Picasso's
     * refusal to run get() on the main thread, is logged and turned into null, so callers must
     * check for null.
     */
    public static Bitmap loadBitmap(final RequestCreator picassoRequest) {
        try {
            return picassoRequest.get();
        } catch (Exception e) {
            Timber.w(e, "loadBitmap failed");
            return null;
        }
    }

    public static void cancelRequest(final ImageView imageView) {
        picasso.cancelRequest(imageView);
    }

    public static JobLauncher getJobLauncher() {
        return jobLauncher;
    }

    public static Picasso getPicasso() {
        return picasso;
    }

    /**
     * The null check keeps the first context and OkHttp client for the life of the process; later
     * calls only replace the launcher.
     */
    public static void initPicasso(Context context, OkHttpClient okHttpClient, JobLauncher launcher) {
        if (picasso == null) {
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            Picasso.Builder builder = new Picasso.Builder(context);
            builder.downloader(new OkHttp3Downloader(okHttpClient));
            // Logs each failed load globally, on top of any per-request Callback.
            builder.listener((picasso, uri, exception) -> Timber.e(exception));
            picasso = builder.build();
        }
        jobLauncher = launcher;
    }

    /**
     * The same resource serves as placeholder and error image. fit() waits until the view is
     * measured, and CircleTransform runs on the bitmap after the center-crop resize.
     */
    public static void loadAvatar(final String imageUrl, final int defaultImageResource, final ImageView imageView) {

        final Transformation avatarTransform = new CircleTransform();
        picassoRequest(imageUrl)
                .placeholder(defaultImageResource)
                .error(defaultImageResource)
                .transform(avatarTransform)
                .fit()
                .centerCrop()
                .into(imageView);
    }

    public static void loadAvatarWithCirclePrimaryTransformation(final String imageUrl, final int defaultImageResource,
                                                                 final ImageView imageView) {

        // Resolved through the view's context so that context's resources and theme pick the
        // color; the border width passed below is 1.
        final int primaryColor = ContextCompat.getColor(imageView.getContext(), R.color.imageBorderColor);

        // An empty URL never reaches Picasso; the default image is shown directly instead.
        if (StringUtils.isNotEmpty(imageUrl)) {
            // No error image is set, so a failed download leaves the placeholder in place.
            picassoRequest(imageUrl)
                    .fit()
                    .centerCrop()
                    .transform(new CirclePrimaryBorderTransform(primaryColor, 1))
                    .placeholder(defaultImageResource)
                    .into(imageView);

        } else {
            imageView.setImageResource(defaultImageResource);
        }
    }

    /**
     * Same flow as the primary-border variant, but the white shadowed border needs no color
     * lookup.
     */
    public static void loadAvatarWithCircleShadowTransformation(final String imageUrl, final int defaultImageResource,
                                                                final ImageView imageView) {


        if (StringUtils.isNotEmpty(imageUrl)) {
            picassoRequest(imageUrl)
                    .fit()
                    .centerCrop()
                    .transform(new CircleWhiteShadowedBorderTransform())
                    .placeholder(defaultImageResource)
                    .into(imageView);

        } else {
            imageView.setImageResource(defaultImageResource);
        }
    }

    /**
     * No empty-URL check here, so the URL goes to Picasso as given; there is no error image
     * either.
     */
    public static void loadAvatarWithCircleTransformation(final String imageUrl, final Drawable placeholder,
                                                          final ImageView imageView) {

        final int primaryColor = ContextCompat.getColor(imageView.getContext(), R.color.avatarBorderColor);

        picassoRequest(imageUrl)
                .fit()
                .centerCrop()
                .transform(new CirclePrimaryBorderTransform(primaryColor, 1))
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * Same placeholder and error handling as loadAvatar, with a white circular border instead of a
     * plain circle.
     */
    public static void loadAvatarWithSizeAndWhiteCircleTransformation(final String imageUrl, final int defaultImageResource,
                                                                      final ImageView imageView) {

        final Transformation avatarTransform = new CircleWhiteBorderTransform();
        picassoRequest(imageUrl)
                .placeholder(defaultImageResource)
                .error(defaultImageResource)
                .transform(avatarTransform)
                .fit()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Transformations run in the order added: the bitmap is blurred first, then cut into a circle,
     * so the edge of the circle is blurred too.
     */
    public static void loadBlurAvatar(final String imageUrl, final int defaultImageResource, final ImageView imageView) {

        final Transformation blurAvatarTransform = new BlurTransform(imageView.getContext());
        final Transformation avatarTransform = new CircleTransform();
        picassoRequest(imageUrl)
                .placeholder(defaultImageResource)
                .error(defaultImageResource)
                .transform(blurAvatarTransform)
                .transform(avatarTransform)
                .fit()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Crops to a plain circle with no placeholder or error image, so the view keeps whatever it
     * showed until the load succeeds.
     */
    public static void loadCountryImageWithBorder(final String imageUrl, final ImageView imageView) {

        final int backgroundColor = ContextCompat.getColor(imageView.getContext(), R.color.imageBorderColor);

        picassoRequest(imageUrl)
                .fit()
                .centerCrop()
                .transform(new CircleTransform())
                .into(imageView);
    }

    /**
     * Failures are only logged with the URL; the view then keeps the placeholder, which may be
     * null.
     */
    public static void loadImage(final String imageUrl, @Nullable Drawable placeholder, final ImageView imageView) {

        picassoRequest(imageUrl)
                .placeholder(placeholder)
                .fit()
                .centerCrop()
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(final Exception e) {
                        Timber.e(e, "loadEventMediaImage() %s", imageUrl);
                    }
                });
    }

    /**
     * centerInside keeps the whole image visible. Only on success is a PhotoViewAttacher bound to
     * the view and the progress bar hidden; on failure both stay as they were.
     */
    public static void loadImageAndHideProgress(final String imageUrl, final ImageView imageView,
                                                final ProgressBar progressBar) {

        picassoRequest(imageUrl)
                .fit()
                .centerInside()
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        final PhotoViewAttacher photoAttacher = new PhotoViewAttacher(imageView);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(final Exception e) {
                    }
                });
    }

    /**
     * The double size is truncated to int for a square resize, for example 48.7 becomes 48 by 48,
     * before the center crop.
     */
    public static void loadImageCenterCropWithResizeAndPlaceholder(final String imageUrl, final double imageSize,
                                                                   final Drawable placeholder,
                                                                   final ImageView imageView) {
        picassoRequest(imageUrl)
                .placeholder(placeholder)
                .resize((int) imageSize, (int) imageSize)
                .centerCrop()
                .into(imageView);
    }

    /**
     * When hideByDefault is true a blur is queued first; an empty list adds no transformation. The
     * 3:4-or-default transform always runs last and uses the cached screenWidth, because no fit()
     * or resize is set. A failed load starts a media report for mediaId through the job launcher.
     */
    public static void loadImageMediaTransform(final String mediaId, final String imageUrl,
                                               final boolean hideByDefault, final ImageView imageView) {

        final List<Transformation> transformations = new ArrayList<>();
        if (hideByDefault) {
            transformations.add(new BlurTransform(imageView.getContext()));
        }

        picassoRequest(imageUrl)
                .transform(transformations)
                .transform(new MediaThreeToFourOrDefaultTransform(screenWidth))
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        jobLauncher().launchMediaReport(imageView.getContext(), mediaId);
                    }
                });
    }

    /**
     * No resize or transformation, so the image is decoded at full size.
     */
    public static void loadImageNoTransform(final String imageUrl, final ImageView imageView) {
        picassoRequest(imageUrl)
                .into(imageView);
    }

    /**
     * Picasso holds a Target only weakly, so the object returned by getPicassoTarget must be kept
     * alive elsewhere until the load finishes. The size is truncated to int as in the resize
     * overload above.
     */
    public static void loadImageToAnnotationMarker(final String imageUrl, final int placeholder, final int error,
                                                   final double imageSize, final PicassoTargetInterface picassoTargetInterface) {

        picassoRequest(imageUrl)
                .placeholder(placeholder)
                .error(error)
                .resize((int) imageSize, (int) imageSize)
                .centerCrop()
                .into(picassoTargetInterface.getPicassoTarget());
    }

    /**
     * One drawable serves as both placeholder and error image, and the image is delivered
     * unresized.
     */
    public static void loadImageToTarget(final String imageUrl, final Drawable drawable,
                                         final PicassoTargetInterface picassoTargetInterface) {

        picassoRequest(imageUrl)
                .placeholder(drawable)
                .error(drawable)
                .into(picassoTargetInterface.getPicassoTarget());
    }

    public static void loadImageWithFallback(final String imageUrl, final Drawable placeholder,
                                             final Drawable fallback, final ImageView imageView) {

        picassoRequest(imageUrl)
                .placeholder(placeholder)
                .error(fallback)
                .fit()
                .centerCrop()
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(final Exception e) {
                        Timber.e(e, "loadEventMediaImage() %s", imageUrl);
                    }
                });
    }

    /**
     * Resize and center crop are applied first, then the custom transformations in the order
     * added: the optional blur, then the circle. A size of 40.9 gives a 40 by 40 circle.
     */
    public static void loadMediaImageToAnnotationMarker(final String imageUrl, final int placeholder, final int error,
                                                        final double imageSize, final boolean hideByDefault, final Context context,
                                                        final PicassoTargetInterface picassoTargetInterface) {


        final List<Transformation> transformations = new ArrayList<>();
        if (hideByDefault) {
            transformations.add(new BlurTransform(context));
        }

        picassoRequest(imageUrl)
                .placeholder(placeholder)
                .transform(transformations)
                .error(error)
                .resize((int) imageSize, (int) imageSize)
                .centerCrop()
                .transform(new CircleTransform())
                .into(picassoTargetInterface.getPicassoTarget());
    }

    /**
     * The target gets a 160 by 120 dp image converted to pixels. With an empty URL nothing is
     * requested, so the target receives no callback at all.
     */
    public static void loadWidgetThumbnail(final String thumbnailUrl, final PicassoTargetInterface picassoTargetInterface) {
        if (StringUtils.isNotEmpty(thumbnailUrl)) {
            picassoRequest(thumbnailUrl)
                    .resize(ScreenHelper.dpToPx(160), ScreenHelper.dpToPx(120))
                    .placeholder(R.drawable.ground_picture)
                    .into(picassoTargetInterface.getPicassoTarget());
        }
    }

    /**
     * Single entry point for every request in this class; it requires initPicasso to have run.
     */
    public static RequestCreator picassoRequest(final String imageUrl) {
        return picasso.load(imageUrl);
    }

    /**
     * Target overload of the ImageView cancel above; both act on the shared instance.
     */
    public static void cancelRequest(final Target target) {
        picasso.cancelRequest(target);
    }

    /**
     * Integer variant of the placeholder resize loader: no truncation is needed, and the
     * placeholder is a resource id.
     */
    public static void loadImageCenterCropWithResizeAndPlaceholder(final String imageUrl,
                                                                   final int imageSize, final int imageResource,
                                                                   final ImageView imageView) {
        picassoRequest(imageUrl)
                .placeholder(imageResource)
                .resize(imageSize, imageSize)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Same as the drawable loadImage, but with a resource placeholder and no failure logging.
     */
    public static void loadImage(final String imageUrl, int placeholder, final ImageView imageView) {

        picassoRequest(imageUrl)
                .placeholder(placeholder)
                .fit()
                .centerCrop()
                .into(imageView);
    }

    public static void loadImage(final String imageUrl, final ImageView imageView) {
        picassoRequest(imageUrl)
                .fit()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Drawable variant of loadAvatar; the drawable is shown both while loading and on failure.
     */
    public static void loadAvatar(final String imageUrl, final Drawable placeholder, final ImageView imageView) {

        final Transformation avatarTransform = new CircleTransform();
        picassoRequest(imageUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(avatarTransform)
                .fit()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Blocking variant for background work: an empty URL returns null at once, and a failed load
     * also returns null through loadBitmap.
     */
    public static Bitmap loadWidgetThumbnail(final String thumbnailUrl) {
        if (StringUtils.isEmpty(thumbnailUrl)) {
            return null;
        }

        return loadBitmap(picassoRequest(thumbnailUrl));
    }

    /**
     * Drawable variant of the resource version above; without a URL the drawable is set directly.
     */
    public static void loadAvatarWithCirclePrimaryTransformation(final String imageUrl, final Drawable defaultImageResource,
                                                                 final ImageView imageView) {

        final int primaryColor = ContextCompat.getColor(imageView.getContext(), R.color.imageBorderColor);

        if (StringUtils.isNotEmpty(imageUrl)) {
            picassoRequest(imageUrl)
                    .fit()
                    .centerCrop()
                    .transform(new CirclePrimaryBorderTransform(primaryColor, 1))
                    .placeholder(defaultImageResource)
                    .into(imageView);

        } else {
            imageView.setImageDrawable(defaultImageResource);
        }
    }
}
