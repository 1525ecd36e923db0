/*
 * Holds typed references to the root, app list and title views of an inflated share_dialog_layout.
 * inflate creates the view and passes it to bind, which looks up the RecyclerView and then the
 * title; on the first one that is absent, bind reports its resource name through
 * BindingErrorReporter and returns null.
 */
package com.rennomex.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.share.R;

import unnamed.BindingErrorReporter;

public final class ShareDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewApps;

  @NonNull
  public final TextView textViewTitle;

  public ShareDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewApps, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewApps = recyclerViewApps;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.share_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's ID, so if the list is found but the
    // title is not, the report names R.id.text_view_title.
    missingId: {
      id = R.id.recycler_view_apps;
      RecyclerView recyclerViewApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApps == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new ShareDialogLayoutBinding((LinearLayout) rootView, recyclerViewApps, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
