/*
 * Wraps the splash_screen layout, whose root is a ConstraintLayout and which binds no child views
 * by ID, so bind only checks the root and casts it.
 */
package com.lannorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannorio.R;

import unnamed.BindingErrorReporter;

/**
 * View binding for the splash screen layout.
 */
public final class SplashScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public SplashScreenBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
        // The parent only supplies layout params because attachToParent is false here; the
        // optional attach follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashScreenBinding bind(View rootView) {
        // A null root is reported and yields null instead of a binding; a non-null root that is
        // not a ConstraintLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            BindingErrorReporter.reportError("rootView");
            return null;
        }

        return new SplashScreenBinding((ConstraintLayout) rootView);
    }
}
