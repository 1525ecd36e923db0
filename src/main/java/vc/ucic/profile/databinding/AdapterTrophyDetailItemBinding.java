/*
 * View binding for the adapter_trophy_detail_item layout: a LinearLayout root with an image view
 * and a progress bar. inflate builds the view tree, and bind resolves both children by id,
 * throwing a NullPointerException that names the first one not found.
 */
package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vc.ucic.profile.R;

public final class AdapterTrophyDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ProgressBar trophyProgress;

  private AdapterTrophyDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImageView, @NonNull ProgressBar trophyProgress) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
    this.trophyProgress = trophyProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTrophyDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTrophyDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the inflated LinearLayout for bind;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_trophy_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTrophyDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image view is checked before the progress bar, so if both are missing the error names
      // item_image_view.
      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.trophy_progress;
      ProgressBar trophyProgress = ViewBindings.findChildViewById(rootView, id);
      if (trophyProgress == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a layout with another root type fails here with
      // ClassCastException.
      return new AdapterTrophyDetailItemBinding((LinearLayout) rootView, itemImageView,
          trophyProgress);
    }
    // id still holds whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
