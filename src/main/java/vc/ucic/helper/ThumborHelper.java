/*
 * Builds resized image URLs in two ways: URLs on the CDN host checked in the code get query
 * parameters for width, aspect ratio, quality and crop, and any other URL is wrapped in a signed
 * resizing path on the image proxy. Width and height are first clamped to 1024, and zero or
 * negative sizes fall back to defaults. The signature is HMAC-SHA1 over the resizing arguments,
 * made URL-safe; if signing fails, the unsigned input URL is returned instead.
 */
package vc.ucic.helper;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ThumborHelper {

    /**
     * Returns the Base64 HMAC-SHA1 of the path's UTF-8 bytes; Base64.DEFAULT adds line breaks,
     * which callers strip.
     */
    public static String signPath(String path) throws NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec signingKey = new SecretKeySpec("THUMBOR_SECURITY_KEY".getBytes(StandardCharsets.UTF_8), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(path.getBytes(StandardCharsets.UTF_8));
        return new String(Base64.encode(rawHmac, Base64.DEFAULT));
    }

    public static int getImageQuality(boolean highQuality) {
        return highQuality ? 86 : 76;
    }

    /**
     * Chooses which URL to resize, in this order: a CDN extended URL wins outright; otherwise the
     * source URL is kept unless it is null, or both requested sides are at least 300 and an
     * extended URL exists. The chosen URL then takes the CDN form or the signed proxy form.
     */
    public static String imageUrl(String sourceUrl, String extendedUrl, int width, int height, boolean smartCrop) throws UnsupportedEncodingException {
        String url = sourceUrl;

        int finalHeight = resolveHeight(height, 300);
        int finalWidth = resolveWidth(width, 300);

        // The CDN form fixes quality at 85 here. Example with width 0 and height 0: finalWidth is
        // 528 and finalHeight is 300, giving width=528 and aspect_ratio=528:300.
        if (extendedUrl != null && extendedUrl.contains("b-cdn.net")) {
            String decoded = URLDecoder.decode(extendedUrl, "UTF-8");
            return decoded + "?width=" + finalWidth + "&aspect_ratio=" + finalWidth + ":" + finalHeight + "&quality=85&crop_gravity=center";
        }

        // fall back to the extended url when there is no source or the requested size is large enough
        if (url == null || (extendedUrl != null && width >= 300 && height >= 300)) {
            // The test uses the raw width and height, not the clamped ones, so 2000x2000 still
            // counts as large enough.
            url = extendedUrl;
        }

        if (url != null && url.contains("b-cdn.net")) {
            String decoded = URLDecoder.decode(url, "UTF-8");
            return decoded + "?width=" + finalWidth + "&aspect_ratio=" + finalWidth + ":" + finalHeight + "&quality=85&crop_gravity=center";
        }

        // Example 400x250 without smart crop: fit-in/400x250/ followed by the image URL; smartCrop
        // inserts the smart segment before the URL.
        String arguments = "fit-in/" + finalWidth + "x" + finalHeight + (smartCrop ? "/smart/" : "/") + url;
        try {
            String signatureString = signPath(arguments);
            // Strips the Base64 line break and swaps + and / for - and _ so the signature is safe
            // inside a URL path.
            signatureString = signatureString.replace("\n", "").replace("+", "-").replace("/", "_");

            // The signed URL is the signature, a slash, then the same argument string that was
            // signed; any change to the arguments after signing breaks the match.
            url = "https://thumbor.images.example/" + signatureString + "/" + arguments;
        } catch (Exception ignore) {
        }

        return url;
    }


    /**
     * Follows the same routing as imageUrl, but with a single source URL and a quality of 86 or 76
     * in the CDN form.
     */
    public static String imageUrlWithQuality(String sourceUrl, int width, int height, boolean smartCrop, boolean highQuality) throws UnsupportedEncodingException {
        int finalWidth = resolveWidth(width, 300);
        int finalHeight = resolveHeight(height, 300);
        int imageQuality = getImageQuality(highQuality);

        if (sourceUrl != null && sourceUrl.contains("b-cdn.net")) {
            String decoded = URLDecoder.decode(sourceUrl, "UTF-8");
            return decoded + "?width=" + finalWidth + "&aspect_ratio=" + finalWidth + ":" + finalHeight + "&quality=" + imageQuality + "&crop_gravity=center";
        }

        String arguments = "fit-in/" + finalWidth + "x" + finalHeight + (smartCrop ? "/smart/" : "/") + sourceUrl;
        try {
            String signatureString = signPath(arguments);
            signatureString = signatureString.replace("\n", "").replace("+", "-").replace("/", "_");

            sourceUrl = "https://thumbor.images.example/" + signatureString + "/" + arguments;
        } catch (Exception ignore) {
        }

        return sourceUrl;
    }

    /**
     * Only CDN URLs are changed; any other URL is returned as is, unsigned and not resized.
     */
    public static String sourceUrlWithExtendedSizeQuality(String sourceUrl, int width, int height, boolean highQuality) throws UnsupportedEncodingException {
        int finalWidth = resolveWidth(width, 300);
        int finalHeight = resolveHeight(height, 300);
        int imageQuality = getImageQuality(highQuality);

        if (sourceUrl != null && sourceUrl.contains("b-cdn.net")) {
            String decoded = URLDecoder.decode(sourceUrl, "UTF-8");
            return decoded + "?width=" + finalWidth + "&aspect_ratio=" + finalWidth + ":" + finalHeight + "&quality=" + imageQuality + "&crop_gravity=center";
        }

        return sourceUrl;
    }

    /**
     * Asks the CDN for a square of defaultPaddingPx on each side; other URLs come back unchanged.
     */
    public static String sourceUrlWithQuality(String sourceUrl, boolean highQuality) throws UnsupportedEncodingException {
        int imageQuality = getImageQuality(highQuality);

        if (sourceUrl != null && sourceUrl.contains("b-cdn.net")) {
            String decoded = URLDecoder.decode(sourceUrl, "UTF-8");
            return decoded + "?width=" + ThumborHelper.defaultPaddingPx + "&aspect_ratio=" + ThumborHelper.defaultPaddingPx + ":" + ThumborHelper.defaultPaddingPx + "&quality=" + imageQuality + "&crop_gravity=center";
        }

        return sourceUrl;
    }


    /**
     * Computed once, when the class is first loaded, from 25 dp through ScreenHelper.dpToPx.
     */
    public static final int defaultPaddingPx = ScreenHelper.dpToPx(25);

    /**
     * For CDN URLs with a known crop size, asks for an explicit crop that matches the target
     * aspect ratio. If either crop side is zero, it falls back to the plain width and aspect ratio
     * form, and non-CDN URLs take the signed proxy path.
     */
    public static String imageUrlWithSizeAndQuality(String sourceUrl, int cropWidth, int cropHeight, int width, int height, boolean smartCrop, boolean highQuality) throws UnsupportedEncodingException {
        String url = sourceUrl;

        int finalHeight = resolveHeight(height, 300);
        int finalWidth = resolveWidth(width, 300);
        int imageQuality = getImageQuality(highQuality);

        if (url != null && url.contains("b-cdn.net")) {

            if (cropHeight == 0 || cropWidth == 0) {
                String decoded = URLDecoder.decode(url, "UTF-8");
                return decoded + "?width=" + finalWidth + "&aspect_ratio=" + finalWidth + ":" + finalHeight + "&quality=" + imageQuality + "&crop_gravity=center";
            }

            String decoded = URLDecoder.decode(url, "UTF-8");
            // Passes the raw, unclamped width and height, so the crop follows the requested ratio.
            String bunnyString = bunnySizingParamsWithOriginalSize(width, height, cropWidth, cropHeight);
            return decoded + bunnyString + "&quality=" + imageQuality;
        }

        String arguments = "fit-in/" + finalWidth + "x" + finalHeight + (smartCrop ? "/smart/" : "/") + url;
        try {
            String signatureString = signPath(arguments);
            signatureString = signatureString.replace("\n", "").replace("+", "-").replace("/", "_");

            url = "https://thumbor.images.example/" + signatureString + "/" + arguments;
        } catch (Exception ignore) {
        }

        return url;
    }

    public static int resolveHeight(int height, int defaultHeight) {
        // Clamps to 1024: for example, 2000 becomes 1024 and 0 becomes the default.
        return height > 0 ? Math.min(height, 1024) : defaultHeight;
    }

    public static int resolveWidth(int width, int defaultWidth) {
        // Clamps to 1024; a non-positive width becomes the default scaled to 16:9 with integer
        // division, so 300 gives 300 / 9 = 33, times 16 = 528.
        return width > 0 ? Math.min(width, 1024) : defaultWidth / 9 * 16;
    }

    /**
     * Fits the largest box with the target aspect ratio inside the crop size, and returns query
     * parameters with the target width and that box as width, height, x offset and y offset.
     */
    public static String bunnySizingParamsWithOriginalSize(int originalWidth, int originalHeight, int cropWidth, int cropHeight) {
        float sizeRatio = (float) originalWidth / (float) originalHeight;

        float cropRatio = (float) cropWidth / (float) cropHeight;
        int finalCropWidth;
        int finalCropHeight;
        int finalXOffset;
        int finalYOffset;

        // Example: a target of 800x600 (ratio 1.333) with a 1000x1000 crop gives a height of 750
        // and a y offset of round(250 x 0.2) = 50, so only a fifth of the cut comes off the top.
        if (cropRatio < sizeRatio) {
            // crop area is narrower than the target: keep its width, cut height
            finalCropWidth = cropWidth;
            finalCropHeight = Math.round((float) finalCropWidth / sizeRatio);

            finalXOffset = 0;
            finalYOffset = Math.round(((float) cropHeight - (float) finalCropHeight) * 0.2f);
        } else {
            // crop area is wider than the target: keep its height, cut width around the center
            finalCropHeight = cropHeight;
            // Example: the same target with a 2000x1000 crop gives a width of round(1333.33) =
            // 1333 and an x offset of round(333.5) = 334, which centers the cut.
            finalCropWidth = Math.round((float) finalCropHeight * sizeRatio);

            finalXOffset = Math.round((float)(cropWidth - finalCropWidth) / 2f);
            finalYOffset = 0;
        }

        // For the first example, the result is ?width=800&crop=1000,750,0,50.
        return "?width=" + originalWidth + "&crop=" + finalCropWidth + "," + finalCropHeight + "," + finalXOffset + "," + finalYOffset;
    }
}
