/*
 * Wraps another drawable and reports a fixed intrinsic width and height, given at construction, in
 * place of the wrapped drawable's own size. The size and the wrapped drawable's constant state are
 * kept together in a WrapperConstantState, and newDrawable on that state builds new wrappers with
 * the same size. Until mutate runs, that state object is shared with any wrappers created from it.
 * mutate gives this instance its own state, and setDrawable points the current state at the new
 * drawable's constant state.
 */
package com.google.android.material.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ScaledDrawableWrapper extends DrawableWrapperCompat {

    @Nullable
    public final Drawable.ConstantState getDrawableConstantState(@Nullable Drawable drawable) {
        // A null drawable yields a null state, so the wrapper can be built around a drawable that
        // offers no constant state.
        return drawable != null ? drawable.getConstantState() : null;
    }

    /**
     * Replaced by a new object in mutate; until then it may also back wrappers created through
     * newDrawable.
     */
    public WrapperConstantState state;

    /**
     * Set by the first effective mutate and cleared by setDrawable, so a newly set drawable is
     * mutated on the next call.
     */
    public boolean mutated;

    public ScaledDrawableWrapper(@NonNull Drawable drawable, int intrinsicWidth, int intrinsicHeight) {
        super(drawable);
        this.state = new WrapperConstantState(getDrawableConstantState(drawable), intrinsicWidth, intrinsicHeight);
    }

    @Override
    @Nullable
    public ConstantState getConstantState() {
        // newDrawable dereferences the inner state without a check, so no state is exposed when
        // the wrapped drawable has none.
        return state.hasConstantState() ? state : null;
    }

    @Override
    public int getIntrinsicHeight() {
        // Returns the height given at construction, whatever the wrapped drawable reports.
        return state.height;
    }

    @Override
    public int getIntrinsicWidth() {
        return state.width;
    }

    @NonNull
    @Override
    public Drawable mutate() {
        // Runs only once per drawable, and only when the superclass mutate returns this same
        // instance.
        if (!mutated && super.mutate() == this) {
            final Drawable drawable = getDrawable();
            if (drawable != null) {
                drawable.mutate();
            }
            // A fresh state object keeps the same width and height but is no longer shared with
            // other wrappers.
            state = new WrapperConstantState(getDrawableConstantState(drawable), state.width, state.height);
            mutated = true;
        }
        return this;
    }

    @Override
    public void setDrawable(@Nullable Drawable drawable) {
        super.setDrawable(drawable);
        // The super constructor calls this before the state has been created.
        if (state != null) {
            // This edits the current state in place, so wrappers that still share it see the new
            // inner state too.
            state.constantState = getDrawableConstantState(drawable);
            mutated = false;
        }
    }

    public static final class WrapperConstantState extends ConstantState {

        public final int width;
        public final int height;
        @Nullable
        public ConstantState constantState;

        public WrapperConstantState(@Nullable ConstantState constantState, int width, int height) {
            this.constantState = constantState;
            this.width = width;
            this.height = height;
        }

        public boolean hasConstantState() {
            return constantState != null;
        }

        @Override
        public int getChangingConfigurations() {
            // Reports no changing configurations when there is no inner state.
            return constantState != null ? constantState.getChangingConfigurations() : 0;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            // Each copy wraps a new drawable from the inner state and keeps this state's width and
            // height, for example 24 by 24.
            return new ScaledDrawableWrapper(constantState.newDrawable(), width, height);
        }

        @NonNull
        @Override
        public Drawable newDrawable(@Nullable Resources resources) {
            return new ScaledDrawableWrapper(constantState.newDrawable(resources), width, height);
        }

        @NonNull
        @Override
        public Drawable newDrawable(@Nullable Resources resources, @Nullable Resources.Theme theme) {
            return new ScaledDrawableWrapper(constantState.newDrawable(resources, theme), width, height);
        }
    }
}
