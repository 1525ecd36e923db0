/*
 * Crops a bitmap to its centred square, draws it as an anti-aliased circle on a new ARGB_8888
 * bitmap and adds a thin white ring at the edge.
 */
package vc.ucic.helper.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleBorderTransform implements Transformation {
    /**
     * Returns a unique key for the transformation, used for caching purposes. If the
     * transformation has
     * parameters (e.g. size, scale factor, etc) then these should be part of the key.
     */
    @Override
    public String key() {
        return "com.ucic.vc.circleBorder.CircleBorderTransform";
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 300x200 source, size is 200, x is 50 and y is 0, so the crop keeps the middle of
        // the longer side.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the crop covers it whole; the source is
        // recycled here only when a separate copy was made.
        if (squaredBitmap != source) {
            source.recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;

        canvas.drawCircle(r, r, r, paint);
        Paint strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // A width of 0.05r around a radius of 0.975r keeps the ring between 0.95r and r: size 200
        // gives r 100 and a ring from 95 to 100, inside the bitmap.
        strokePaint.setStrokeWidth(r * 0.05f);
        canvas.drawCircle(r, r, r * 0.975f, strokePaint);

        squaredBitmap.recycle();
        return bitmap;
    }
}
