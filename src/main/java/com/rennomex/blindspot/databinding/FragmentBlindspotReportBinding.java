/*
 * Holds typed references to the views of the fragment_blindspot_report layout: a ConstraintLayout
 * root with two buttons, a progress bar, a text view and an image view. inflate() builds the view
 * tree and hands it to bind(), which looks up each child by ID. The binding is created only when
 * all five children are found. If any is missing, bind() reports that ID's resource name and
 * returns null.
 */
package com.rennomex.blindspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.blindspot.R;

import unnamed.BindingErrorReporter;

public final class FragmentBlindspotReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton dialogClose;

  @NonNull
  public final AppCompatButton dialogShare;

  @NonNull
  public final ProgressBar loadingLogo;

  @NonNull
  public final AppCompatTextView loadingText;

  @NonNull
  public final AppCompatImageView previewShareImage;

  public FragmentBlindspotReportBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton dialogClose, @NonNull AppCompatButton dialogShare,
      @NonNull ProgressBar loadingLogo, @NonNull AppCompatTextView loadingText,
      @NonNull AppCompatImageView previewShareImage) {
    this.root = root;
    this.dialogClose = dialogClose;
    this.dialogShare = dialogShare;
    this.loadingLogo = loadingLogo;
    this.loadingText = loadingText;
    this.previewShareImage = previewShareImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBlindspotReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlindspotReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches afterwards, so layout params come from
    // parent while the binding still gets the layout's own root; passing true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_blindspot_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlindspotReportBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path; only a full set of
    // views reaches the return inside. For example, if dialogShare is absent, id equals
    // R.id.dialogShare when the break happens.
    missingId: {
      id = R.id.dialogClose;
      AppCompatButton dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialogShare;
      AppCompatButton dialogShare = ViewBindings.findChildViewById(rootView, id);
      if (dialogShare == null) {
        break missingId;
      }

      id = R.id.loadingLogo;
      ProgressBar loadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogo == null) {
        break missingId;
      }

      id = R.id.loadingText;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.previewShareImage;
      AppCompatImageView previewShareImage = ViewBindings.findChildViewById(rootView, id);
      if (previewShareImage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new FragmentBlindspotReportBinding((ConstraintLayout) rootView, dialogClose,
          dialogShare, loadingLogo, loadingText, previewShareImage);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the report
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
