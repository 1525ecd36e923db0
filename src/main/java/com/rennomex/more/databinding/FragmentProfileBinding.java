/*
 * Gives typed access to the eight required views of the fragment_profile layout and to its
 * LinearLayout root. inflate turns the layout resource into a view tree and hands it to bind. bind
 * searches the tree for each view by ID in a fixed order and builds the binding only when every
 * lookup succeeds. All fields are final and assigned once in the constructor, so a binding refers
 * to a single tree for its whole life.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.more.R;

import unnamed.BindingErrorReporter;

/**
 * A view binding class for the layout: fragment_profile.xml
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout collapsedAppbar;

  @NonNull
  public final TextView currentScreenCollapsed;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerCollapsed;

  @NonNull
  public final ImageView openSettings;

  @NonNull
  public final ConstraintLayout openSettingsContatiner;

  @NonNull
  public final RecyclerView profileMenuList;

  @NonNull
  public final ImageView settingsIndicator;

  public FragmentProfileBinding(@NonNull final LinearLayout rootView,
      @NonNull final ConstraintLayout collapsedAppbar,
      @NonNull final TextView currentScreenCollapsed, @NonNull final View divider,
      @NonNull final View dividerCollapsed, @NonNull final ImageView openSettings,
      @NonNull final ConstraintLayout openSettingsContatiner,
      @NonNull final RecyclerView profileMenuList, @NonNull final ImageView settingsIndicator) {
    this.rootView = rootView;
    this.collapsedAppbar = collapsedAppbar;
    this.currentScreenCollapsed = currentScreenCollapsed;
    this.divider = divider;
    this.dividerCollapsed = dividerCollapsed;
    this.openSettings = openSettings;
    this.openSettingsContatiner = openSettingsContatiner;
    this.profileMenuList = profileMenuList;
    this.settingsIndicator = settingsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of this class using the supplied LayoutInflater.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this class using the supplied LayoutInflater and propagates
   * the @param root as the root parameter.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Passes false to the inflater so the returned view is the layout's own root, not the parent.
    // root, if given, still supplies its layout parameters, and addView attaches the view when
    // asked. A true attachToParent with a null root fails with NullPointerException.
    final View view = inflater.inflate(R.layout.fragment_profile, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds this class with the @param rootView hierarchy using ViewBindings.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull final View rootView) {
    // Eight lookups, nested so each runs only after the one before it succeeded; id keeps the ID
    // of the last attempt. For instance, if openSettings is missing, the search stops after
    // collapsed_appbar, currentScreenCollapsed, divider and dividerCollapsed, and the report names
    // openSettings even if later views are missing too.
    int id;
    // The resource ID uses the name collapsed_appbar while the field is collapsedAppbar; a rename
    // on either side must keep the layout ID and this reference in step.
    id = R.id.collapsed_appbar;
    final ConstraintLayout collapsedAppbar;
    collapsedAppbar = ViewBindings.findChildViewById(rootView, id);
    if (collapsedAppbar != null) {
      id = R.id.currentScreenCollapsed;
      final TextView currentScreenCollapsed;
      currentScreenCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (currentScreenCollapsed != null) {
        id = R.id.divider;
        final View divider;
        divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
          id = R.id.dividerCollapsed;
          final View dividerCollapsed;
          dividerCollapsed = ViewBindings.findChildViewById(rootView, id);
          if (dividerCollapsed != null) {
            id = R.id.openSettings;
            final ImageView openSettings;
            openSettings = ViewBindings.findChildViewById(rootView, id);
            if (openSettings != null) {
              id = R.id.openSettingsContatiner;
              final ConstraintLayout openSettingsContatiner;
              openSettingsContatiner = ViewBindings.findChildViewById(rootView, id);
              if (openSettingsContatiner != null) {
                id = R.id.profileMenuList;
                final RecyclerView profileMenuList;
                profileMenuList = ViewBindings.findChildViewById(rootView, id);
                if (profileMenuList != null) {
                  id = R.id.settingsIndicator;
                  final ImageView settingsIndicator;
                  settingsIndicator = ViewBindings.findChildViewById(rootView, id);
                  if (settingsIndicator != null) {
                    // The cast requires the layout's root to be a LinearLayout; any other root
                    // type throws ClassCastException.
                    return new FragmentProfileBinding((LinearLayout) rootView, collapsedAppbar, currentScreenCollapsed, divider, dividerCollapsed, openSettings, openSettingsContatiner, profileMenuList, settingsIndicator);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Runs only after a failed lookup; getResourceName turns id into its full resource name for
    // the message, and null is returned afterwards.
    BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
