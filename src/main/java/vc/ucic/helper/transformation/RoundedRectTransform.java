package vc.ucic.helper.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

import vc.ucic.helper.ScreenHelper;

/**
 * Picasso transformation that clips the image to a rectangle with rounded corners of a given
 * radius in dp.
 */
public class RoundedRectTransform implements Transformation {
    private int radius;

    public RoundedRectTransform(int radius) {
        this.radius = radius;
    }

    /**
     * Returns a unique key for the transformation, used for caching purposes. If the
     * transformation has
     * parameters (e.g. size, scale factor, etc) then these should be part of the key.
     */
    @Override
    public String key() {
        // The key includes the radius, so instances with different radii use separate cache
        // entries.
        return "com.ucic.vc.roundedRect(radius=" + radius + ")";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        final RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        // The radius is stored in dp and converted to pixels at draw time.
        canvas.drawRoundRect(rect, ScreenHelper.dpToPx(radius), ScreenHelper.dpToPx(radius), paint);
        // Picasso requires the source to be recycled when a new bitmap is returned; here the
        // output is always a new bitmap.
        source.recycle();
        return output;
    }

}
