/*
 * Gives typed access to four views of the story_spectrum_item layout (an icon, two text views and
 * a RecyclerView) on top of the data binding base class. The shorter static factories pass the
 * default binding component to the longer overloads. Every path ends in the base class's bind or
 * inflateInternal for R.layout.story_spectrum_item, and the result is cast back to this abstract
 * type. The view fields are final and set once, so a binding always points at the views of the
 * layout it was made from.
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

public abstract class StorySpectrumItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final TextView collapsedText;

  @NonNull
  public final TextView spectrumHeader;

  @NonNull
  public final RecyclerView spectrumStoriesRecycler;

  /**
   * Only subclasses can construct it; they pass the already located views, and the local field
   * count goes straight through to the base class.
   */
  protected StorySpectrumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collapseIcon, TextView collapsedText, TextView spectrumHeader,
      RecyclerView spectrumStoriesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapseIcon = collapseIcon;
    this.collapsedText = collapsedText;
    this.spectrumHeader = spectrumHeader;
    this.spectrumStoriesRecycler = spectrumStoriesRecycler;
  }

  public static StorySpectrumItemBinding bind(@NonNull View root) {
    // Uses the default binding component, so this is the same as the two-argument bind with
    // DataBindingUtil's current default.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StorySpectrumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StorySpectrumItemBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The base bind resolves the binding for this layout id from the given root; the cast fails if
    // that root belongs to a different layout's binding.
    return (StorySpectrumItemBinding)bind(bindingComponent, root, R.layout.story_spectrum_item);
  }

  @Deprecated
  @NonNull
  public static StorySpectrumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates into the given parent, or under it when attachToRoot is false, and builds the
    // binding from the inflated root.
    return (StorySpectrumItemBinding)inflateInternal(inflater, R.layout.story_spectrum_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static StorySpectrumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StorySpectrumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attach set to false means the inflated root gets no layout params from a
    // parent and is not attached, so the caller must add it somewhere itself.
    return (StorySpectrumItemBinding)inflateInternal(inflater, R.layout.story_spectrum_item, null, false, bindingComponent);
  }
}
