package com.rennomex.core.ui.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A Picasso target with shorter callbacks. The implementer is itself the target that Picasso
 * loads into. Picasso holds targets weakly, so this type keeps the target from the start of a load
 * (onPrepareLoad) until Picasso calls back with the bitmap or the failure; getPicassoTarget, handed
 * to Picasso for a new load or a cancel, which both end the earlier load, lets it go. Only
 * bitmapLoaded must be written.
 */
public interface PicassoTargetInterface extends Target {

    void bitmapLoaded(Bitmap bitmap);

    default void bitmapFailed(Exception exception, Drawable errorDrawable) {
    }

    default void prepareLoad(Drawable placeHolderDrawable) {
    }

    default Target getPicassoTarget() {
        Loading.TARGETS.remove(this);
        return this;
    }

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Loading.TARGETS.remove(this);
        bitmapLoaded(bitmap);
    }

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        Loading.TARGETS.remove(this);
        bitmapFailed(e, errorDrawable);
    }

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
        Loading.TARGETS.add(this);
        prepareLoad(placeHolderDrawable);
    }

    /** The targets whose load has started and not yet called back. */
    final class Loading {
        static final Set<Target> TARGETS = Collections.synchronizedSet(new HashSet<>());
    }
}
