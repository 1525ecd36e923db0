/*
 * Holds typed references to the root, app icon and app name views of an inflated
 * share_application_item layout. inflate creates the view and hands it to bind, which looks up
 * each required child in turn; on the first one that is absent, bind reports that view's resource
 * name through BindingErrorReporter and returns null.
 */
package com.rennomex.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.share.R;

import unnamed.BindingErrorReporter;

public final class ShareApplicationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewAppIcon;

  @NonNull
  public final LinearLayout layoutApp;

  @NonNull
  public final TextView textViewAppName;

  public ShareApplicationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewAppIcon, @NonNull LinearLayout layoutApp,
      @NonNull TextView textViewAppName) {
    this.rootView = rootView;
    this.imageViewAppIcon = imageViewAppIcon;
    this.layoutApp = layoutApp;
    this.textViewAppName = textViewAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareApplicationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareApplicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so parent only supplies layout params,
    // and it is added by hand below when asked; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.share_application_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareApplicationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing ID. For
    // example, a found icon with an absent name label leaves id as R.id.text_view_app_name for the
    // report below.
    missingId: {
      id = R.id.image_view_app_icon;
      ImageView imageViewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppIcon == null) {
        break missingId;
      }

      LinearLayout layoutApp = (LinearLayout) rootView;

      id = R.id.text_view_app_name;
      TextView textViewAppName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppName == null) {
        break missingId;
      }

      return new ShareApplicationItemBinding((LinearLayout) rootView, imageViewAppIcon, layoutApp,
          textViewAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
