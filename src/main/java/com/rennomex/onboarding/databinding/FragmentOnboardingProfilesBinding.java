/*
 * Binds the fragment_onboarding_profiles layout to four required child views under a
 * ConstraintLayout root: the continueOnboarding text, a divider, the invisibleText text and the
 * sectionRecycler list. Both inflate overloads route through bind. bind checks the views in that
 * order and stops at the first one that is missing.
 */
package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.onboarding.R;

import unnamed.BindingErrorReporter;

/**
 * The class you can use to access views and resources from generated binding.

 * <p>To get an instance of this class, call one of the {@code inflate} methods:

 * <ul>
 * <li>{@link #inflate(LayoutInflater)} to inflate the layout resource into a

 *         new view hierarchy.
 * <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)} to inflate the

 *         layout resource into a provided view hierarchy.
 * </ul>
 */
public final class FragmentOnboardingProfilesBinding implements ViewBinding {
  /**
   * All five fields are public final and set once, in the constructor; rootView is also what
   * getRoot returns.
   */
  public final ConstraintLayout rootView;

  public final TextView continueOnboarding;

  public final View divider;

  public final TextView invisibleText;

  public final RecyclerView sectionRecycler;

  public FragmentOnboardingProfilesBinding(ConstraintLayout rootView,
      TextView continueOnboarding, View divider, TextView invisibleText,
      RecyclerView sectionRecycler) {
    this.rootView = rootView;
    this.continueOnboarding = continueOnboarding;
    this.divider = divider;
    this.invisibleText = invisibleText;
    this.sectionRecycler = sectionRecycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached view tree with no parent; it passes a null parent and attachToParent
   * false to the other overload.
   */
  public static FragmentOnboardingProfilesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingProfilesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this layout's own root.
    // Attaching, when requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn and returns a binding only if all four are present.
   */
  public static FragmentOnboardingProfilesBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it names the first missing
      // view. For example, if continueOnboarding and divider are found but invisibleText is not,
      // the message names invisibleText and sectionRecycler is never looked up.
      id = R.id.continueOnboarding;
      TextView continueOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (continueOnboarding == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.invisibleText;
      TextView invisibleText = ViewBindings.findChildViewById(rootView, id);
      if (invisibleText == null) {
        break missingId;
      }
      id = R.id.sectionRecycler;
      RecyclerView sectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecycler == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new FragmentOnboardingProfilesBinding((ConstraintLayout) rootView, continueOnboarding,
          divider, invisibleText, sectionRecycler);
    }
    // Reports the resource name of the first missing view. If report returns normally, bind
    // returns null, so callers must handle a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
