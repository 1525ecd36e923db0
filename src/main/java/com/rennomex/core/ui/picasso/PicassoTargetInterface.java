package com.rennomex.core.ui.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A Picasso target with shorter callbacks. The implementer is itself the target that Picasso
 * loads into: Picasso holds targets weakly, so the caller keeps the implementer until the load
 * ends. Only bitmapLoaded must be written.
 */
public interface PicassoTargetInterface extends Target {

    void bitmapLoaded(Bitmap bitmap);

    default void bitmapFailed(Exception exception, Drawable errorDrawable) {
    }

    default void prepareLoad(Drawable placeHolderDrawable) {
    }

    default Target getPicassoTarget() {
        return this;
    }

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        bitmapLoaded(bitmap);
    }

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        bitmapFailed(e, errorDrawable);
    }

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
        prepareLoad(placeHolderDrawable);
    }
}
