/*
 * Abstract data binding for the story sources sort item layout, exposing two text views as final
 * fields. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id.
 * Both bind overloads end in ViewDataBinding's bind with the same id, cast to this type. The forms
 * without a component fill it in from DataBindingUtil.getDefaultComponent.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennomex.event.R;

public abstract class StorySourcesSortItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView sourceSort;

  @NonNull
  public final TextView sourceSortTitle;

  /**
   * Protected, so only subclasses construct it; the first three arguments go to ViewDataBinding
   * and the two texts are stored as given.
   */
  protected StorySourcesSortItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView sourceSort, TextView sourceSortTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sourceSort = sourceSort;
    this.sourceSortTitle = sourceSortTitle;
  }

  @NonNull
  public static StorySourcesSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and otherwise behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StorySourcesSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StorySourcesSortItemBinding>inflateInternal(inflater, R.layout.story_sources_sort_item, root, attachToRoot, component);
  }

  @NonNull
  public static StorySourcesSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StorySourcesSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the inflated root has no container layout parameters.
    return ViewDataBinding.<StorySourcesSortItemBinding>inflateInternal(inflater, R.layout.story_sources_sort_item, null, false, component);
  }

  public static StorySourcesSortItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StorySourcesSortItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id limits the lookup to story_sources_sort_item, and the result is cast to this
    // type.
    return (StorySourcesSortItemBinding)bind(component, view, R.layout.story_sources_sort_item);
  }
}
