/*
 * Declares the typed view fields of the story_across_globe_item layout for the data binding
 * library, leaving state tracking to a subclass. Every inflate and bind overload ends in a
 * ViewDataBinding call with this layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The library chooses the concrete binding class for the
 * layout, and its result is cast back to this type.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennomex.event.R;

public abstract class StoryAcrossGlobeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final TextView collapsedText;

  @NonNull
  public final TextView spectrumHeader;

  @NonNull
  public final RecyclerView spectrumStoriesRecycler;

  /**
   * The subclass passes views it has already located; _localFieldCount is how many observable
   * fields it tracks.
   */
  protected StoryAcrossGlobeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView collapseIcon, TextView collapsedText, TextView spectrumHeader,
      RecyclerView spectrumStoriesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapseIcon = collapseIcon;
    this.collapsedText = collapsedText;
    this.spectrumHeader = spectrumHeader;
    this.spectrumStoriesRecycler = spectrumStoriesRecycler;
  }

  @NonNull
  public static StoryAcrossGlobeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; routes through the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoryAcrossGlobeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is fixed to null and attaching to false, so layout parameters declared on the root
    // are not applied.
    return ViewDataBinding.<StoryAcrossGlobeItemBinding>inflateInternal(inflater, R.layout.story_across_globe_item, null, false, component);
  }

  @NonNull
  public static StoryAcrossGlobeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoryAcrossGlobeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be non-null for the new view to be added to it.
    return ViewDataBinding.<StoryAcrossGlobeItemBinding>inflateInternal(inflater, R.layout.story_across_globe_item, root, attachToRoot, component);
  }

  /**
   * The view must come from this layout, because the layout id passed below selects the binding
   * class.
   */
  public static StoryAcrossGlobeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoryAcrossGlobeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding created for story_across_globe_item.
    return (StoryAcrossGlobeItemBinding)bind(component, view, R.layout.story_across_globe_item);
  }
}
