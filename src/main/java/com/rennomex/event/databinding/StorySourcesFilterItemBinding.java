package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

/**
 * Binds the story sources filter item; filterContainer is the root itself, so root and
 * filterContainer refer to the same ConstraintLayout.
 */
public final class StorySourcesFilterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerSubscription;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final LinearLayout filterOptionsLayout;

  @NonNull
  public final TextView sourceFilterDescription;

  @NonNull
  public final TextView sourceFilterTitle;

  @NonNull
  public final TextView subsriptionText;

  public StorySourcesFilterItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView closeIcon, @NonNull TextView dialogCancel, @NonNull View divider,
      @NonNull View dividerSubscription, @NonNull ConstraintLayout filterContainer,
      @NonNull LinearLayout filterOptionsLayout, @NonNull TextView sourceFilterDescription,
      @NonNull TextView sourceFilterTitle, @NonNull TextView subsriptionText) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.dialogCancel = dialogCancel;
    this.divider = divider;
    this.dividerSubscription = dividerSubscription;
    this.filterContainer = filterContainer;
    this.filterOptionsLayout = filterOptionsLayout;
    this.sourceFilterDescription = sourceFilterDescription;
    this.sourceFilterTitle = sourceFilterTitle;
    this.subsriptionText = subsriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StorySourcesFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorySourcesFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind works on the item root.
    View root = inflater.inflate(R.layout.story_sources_filter_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorySourcesFilterItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Views are checked in this order and the first missing one ends the block; later views are
      // then never looked up.
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerSubscription;
      View dividerSubscription = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubscription == null) {
        break missingId;
      }

      // No lookup and no id update here: filterContainer is the root cast, so it can never be
      // reported missing, and a non-ConstraintLayout root throws ClassCastException at this point.
      ConstraintLayout filterContainer = (ConstraintLayout) rootView;

      id = R.id.filterOptionsLayout;
      LinearLayout filterOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsLayout == null) {
        break missingId;
      }

      id = R.id.sourceFilterDescription;
      TextView sourceFilterDescription = ViewBindings.findChildViewById(rootView, id);
      if (sourceFilterDescription == null) {
        break missingId;
      }

      id = R.id.sourceFilterTitle;
      TextView sourceFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourceFilterTitle == null) {
        break missingId;
      }

      // The id is spelled subsriptionText to match the field; both must change together.
      id = R.id.subsriptionText;
      TextView subsriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subsriptionText == null) {
        break missingId;
      }

      // Passes the same root object twice, once as root and once as filterContainer.
      return new StorySourcesFilterItemBinding((ConstraintLayout) rootView, closeIcon, dialogCancel,
          divider, dividerSubscription, filterContainer, filterOptionsLayout,
          sourceFilterDescription, sourceFilterTitle, subsriptionText);
    }
    // id holds the last id assigned before the break, which names the missing view.
    BindingErrorReporter.report("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
