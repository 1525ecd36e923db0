/*
 * View binding for the adapter_edit_item layout: a LinearLayout row with an edit icon and two text
 * views. inflate builds the row, and bind fetches the three children by id, failing with a
 * NullPointerException that names any missing one.
 */
package vc.ucic.profile.databinding;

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

import vc.ucic.profile.R;

public final class AdapterEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemEditIcon;

  @NonNull
  public final TextView itemMainText;

  @NonNull
  public final TextView itemSecondText;

  private AdapterEditItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemEditIcon,
      @NonNull TextView itemMainText, @NonNull TextView itemSecondText) {
    this.rootView = rootView;
    this.itemEditIcon = itemEditIcon;
    this.itemMainText = itemMainText;
    this.itemSecondText = itemSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout parameters from that parent
    // without adding it; with true the row is added here, and then parent must not be null.
    View root = inflater.inflate(R.layout.adapter_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEditItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id first so the error path can name the view that broke the chain;
      // lookups stop at the first missing view.
      id = R.id.item_edit_icon;
      ImageView itemEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemEditIcon == null) {
        break missingId;
      }

      id = R.id.item_main_text;
      TextView itemMainText = ViewBindings.findChildViewById(rootView, id);
      if (itemMainText == null) {
        break missingId;
      }

      id = R.id.item_second_text;
      TextView itemSecondText = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires a LinearLayout root.
      return new AdapterEditItemBinding((LinearLayout) rootView, itemEditIcon, itemMainText,
          itemSecondText);
    }
    // Converts the failing numeric id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
