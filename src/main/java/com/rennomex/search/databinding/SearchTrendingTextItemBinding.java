/*
 * Turns the search_trending_text_item layout into a holder of its ConstraintLayout root and the
 * trendingText TextView. Both inflate overloads end in bind, which looks up trendingText under the
 * root. If it is absent, bind reports the resource name through BindingErrorReporter and returns
 * null rather than an instance.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class SearchTrendingTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView trendingText;

  public SearchTrendingTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView trendingText) {
    this.rootView = rootView;
    this.trendingText = trendingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTrendingTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTrendingTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_trending_text_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTrendingTextItemBinding bind(@NonNull View rootView) {
    // Stops at the first view not found; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.trendingText;
      TextView trendingText = ViewBindings.findChildViewById(rootView, id);
      if (trendingText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SearchTrendingTextItemBinding((ConstraintLayout) rootView, trendingText);
    }
    // Reached only when trendingText was not found, so id is R.id.trendingText here.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
