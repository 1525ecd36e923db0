/*
 * Holds final references to the eight views of the story_perspective_item layout and offers static
 * factories that either inflate that layout or attach to an already inflated one. Each inflate or
 * bind call without a component passes DataBindingUtil's default component to the matching
 * overload. That overload hands R.layout.story_perspective_item to ViewDataBinding, which builds
 * the concrete binding for the layout. Subclasses supply the views through the constructor.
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

public abstract class StoryPerspectiveItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout biasCoverage;

  @NonNull
  public final TextView biasCoverageText;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final TextView collapsedText;

  @NonNull
  public final LinearLayout localityCoverage;

  @NonNull
  public final TextView localityCoverageText;

  @NonNull
  public final TextView spectrumHeader;

  @NonNull
  public final RecyclerView spectrumStoriesRecycler;

  /**
   * Fields are assigned once, in parameter order. _localFieldCount is the number of observable
   * fields the subclass tracks, and the implementation passes 0.
   */
  protected StoryPerspectiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout biasCoverage, TextView biasCoverageText, ImageView collapseIcon, TextView collapsedText, LinearLayout localityCoverage, TextView localityCoverageText, TextView spectrumHeader, RecyclerView spectrumStoriesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biasCoverage = biasCoverage;
    this.biasCoverageText = biasCoverageText;
    this.collapseIcon = collapseIcon;
    this.collapsedText = collapsedText;
    this.localityCoverage = localityCoverage;
    this.localityCoverageText = localityCoverageText;
    this.spectrumHeader = spectrumHeader;
    this.spectrumStoriesRecycler = spectrumStoriesRecycler;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static StoryPerspectiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryPerspectiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic parameter performs the cast, so a layout id that does not map to this binding
    // type fails here.
    return ViewDataBinding.<StoryPerspectiveItemBinding>inflateInternal(inflater, R.layout.story_perspective_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent to
   * apply them.
   */
  @NonNull
  public static StoryPerspectiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryPerspectiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StoryPerspectiveItemBinding>inflateInternal(inflater, R.layout.story_perspective_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated story_perspective_item layout. If a binding already
   * exists for that view, data binding returns it.
   */
  public static StoryPerspectiveItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoryPerspectiveItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (StoryPerspectiveItemBinding)bind(component, view, R.layout.story_perspective_item);
  }
}
