/*
 * Abstract data binding for the story sources filter item layout. It exposes nine child views as
 * final fields: an icon, a cancel text, two dividers, a container, an options layout and three
 * texts. Instances come only through the static factories. Each inflate resolves to
 * ViewDataBinding.inflateInternal with this layout's id, and each bind resolves to
 * ViewDataBinding's bind with the same id and then casts the result. The overloads without a
 * component take it from DataBindingUtil.getDefaultComponent, so the deprecated component-taking
 * forms are the ones that do the work.
 */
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennomex.event.R;

public abstract class StorySourcesFilterItemBinding extends ViewDataBinding {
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

  /**
   * Protected, so only subclasses construct it. The component, root view and local field count go
   * to ViewDataBinding, and the nine views are stored as given.
   */
  protected StorySourcesFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIcon, TextView dialogCancel, View divider, View dividerSubscription, ConstraintLayout filterContainer, LinearLayout filterOptionsLayout, TextView sourceFilterDescription, TextView sourceFilterTitle, TextView subsriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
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

  @NonNull
  public static StorySourcesFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so this and the four-argument form behave the same when that
    // component is the one wanted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StorySourcesFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StorySourcesFilterItemBinding>inflateInternal(inflater, R.layout.story_sources_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static StorySourcesFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StorySourcesFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the root gets no container
    // layout parameters.
    return ViewDataBinding.<StorySourcesFilterItemBinding>inflateInternal(inflater, R.layout.story_sources_filter_item, null, false, component);
  }

  public static StorySourcesFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StorySourcesFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to story_sources_filter_item, and the returned binding is cast
    // to this type.
    return (StorySourcesFilterItemBinding)bind(component, view, R.layout.story_sources_filter_item);
  }
}
