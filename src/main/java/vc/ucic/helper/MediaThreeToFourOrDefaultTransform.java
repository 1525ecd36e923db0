/*
 * Picasso transformation that crops landscape images to a centered 4:3 frame at their full width
 * and leaves portrait and square images unchanged. If the cropped result is larger than 100 MB, it
 * is scaled down again to the configured maximum width at 4:3.
 */
package vc.ucic.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;

import timber.log.Timber;

public class MediaThreeToFourOrDefaultTransform implements Transformation {

    /**
     * Target width for the fallback resize of oversized results.
     */
    public int maxWidth;

    public MediaThreeToFourOrDefaultTransform(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Doubles the sample size while half the source still covers the requested size on both axes.
     * Example: 4000x3000 asking for 1000x750 halves to 2000x1500, passes at 1 and 2, fails at 4
     * because 375 < 750, and returns 4.
     */
    public int calculateInSampleSize(int sw, int sh, int rw, int rh) {
        int iw = sw;
        int ih = sh;
        int reqWidth = rw;
        int reqHeight = rh;
        int inSampleSize = 1;

        if (ih > reqHeight || iw > reqWidth) {
            final int halfHeight = ih / 2;
            final int halfWidth = iw / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth, targetHeight;
        int inWidth, inHeight;
        int offsetY, offsetX;
        inHeight = source.getHeight();
        inWidth = source.getWidth();

        if (inHeight >= inWidth) {
            // only landscape sources are cropped
            return source;
        }
        // landscape source is cropped to a 4:3 frame of the same width
        targetWidth = inWidth;
        // For example, 800 wide gives 600 high.
        targetHeight = (int) (targetWidth * 0.75f);

        offsetX = 0;
        offsetY = 0;
        Matrix transformation = new Matrix();

        float sx;
        float sy;

        // Because the target width equals the input width, sx is 1 whenever the width is nonzero.
        if (inWidth != 0) {
            sx = (float) targetWidth / (float) inWidth;
        } else {
            sx = (float) targetHeight / (float) inHeight;
        }
        if (targetHeight != 0) {
            sy = (float) targetHeight / (float) inHeight;
        } else {
            sy = (float) targetWidth / (float) inWidth;
        }
        Bitmap converted;
        // Example 1000x800: sy = 750/800 = 0.9375 < sx, so the height branch keeps 750 rows from
        // row 25 and sy becomes 1. Example 800x400: sy = 1.5 > sx, so the width branch keeps 534
        // centered columns from column 133 and sx becomes about 1.498, giving about 800x600.
        if (sx > sy) {
            // need to crop height
            int croppedHeight = (int) Math.ceil(inHeight * (sy / sx));
            offsetY = (inHeight - croppedHeight) / 2;
            inHeight = croppedHeight;
            sy = (float) targetHeight / (float) inHeight;
        } else if (sx < sy) {
            // need to crop width
            int croppedWidth = (int) Math.ceil(sx / sy * targetWidth);
            offsetX = (inWidth - croppedWidth) / 2;
            inWidth = croppedWidth;
            sx = (float) targetWidth / (float) inWidth;
        } else {
            sx = sy;
        }
        transformation.preScale(sx, sy);
        // The crop window and the scale matrix are applied in one filtered copy.
        converted = Bitmap.createBitmap(source, offsetX, offsetY, inWidth, inHeight, transformation, true);
        // Picasso expects the source to be recycled when a new bitmap is returned; createBitmap
        // can return the same object, which must not be recycled.
        if (converted != source) {
            source.recycle();
        }

        if (converted.getByteCount() > 100 * 1024 * 1024) { // 100mb
            // resize image
            Timber.e(new Exception("Out of memory"), "Media transformation exception");
            int width = maxWidth;
            // For example, a maxWidth of 1080 gives a height of 810.
            int height = (int) (width * 0.75f);
            Bitmap resized = Bitmap.createScaledBitmap(converted, width, height, true);
            if (resized != converted) {
                converted.recycle();
            }
            return resized;
        }

        return converted;
    }

    @Override
    public String key() {
        // Picasso uses this as part of its cache key, so changing it invalidates cached
        // transformed images.
        return "com.ucic.vc.mediaDefault";
    }
}
