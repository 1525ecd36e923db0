/*
 * Gives direct access to four views of the story_recomended_sources_item layout: a collapse icon,
 * collapsed text, a header and a RecyclerView. The static inflate and bind overloads all pass that
 * layout id to ViewDataBinding. When the caller passes no component they use DataBindingUtil's
 * default one, and they return the concrete binding that data binding builds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennomex.event.R;

public abstract class StoryRecomendedSourcesItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final TextView collapsedText;

  @NonNull
  public final TextView recommendedHeader;

  @NonNull
  public final RecyclerView recommendedStoriesRecycler;

  /**
   * The concrete class passes 0 for _localFieldCount because it observes nothing. The four views
   * are stored as given.
   */
  protected StoryRecomendedSourcesItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView collapseIcon, TextView collapsedText, TextView recommendedHeader, RecyclerView recommendedStoriesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapseIcon = collapseIcon;
    this.collapsedText = collapsedText;
    this.recommendedHeader = recommendedHeader;
    this.recommendedStoriesRecycler = recommendedStoriesRecycler;
  }

  @NonNull
  public static StoryRecomendedSourcesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the view to root, while false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryRecomendedSourcesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoryRecomendedSourcesItemBinding>inflateInternal(inflater, R.layout.story_recomended_sources_item, root, attachToRoot, component);
  }

  @NonNull
  public static StoryRecomendedSourcesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryRecomendedSourcesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes have nothing to apply them.
    return ViewDataBinding.<StoryRecomendedSourcesItemBinding>inflateInternal(inflater, R.layout.story_recomended_sources_item, null, false, component);
  }

  /**
   * Expects the root view of an inflated story_recomended_sources_item. A view that is already
   * bound returns its existing binding.
   */
  public static StoryRecomendedSourcesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoryRecomendedSourcesItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoryRecomendedSourcesItemBinding)bind(component, view, R.layout.story_recomended_sources_item);
  }
}
