/*
 * Binds the views of the time picker dialog layout: a LinearLayout root, a save TextView and a
 * TimePicker. inflate builds the view tree and passes it to bind, which looks up both children by
 * id and returns a binding only when both exist.
 */
package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;

import vc.ucic.profile.R;

public final class DialogTimePickerLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView dialogSave;

  public final TimePicker timePickerDailyNewsUpdate;

  public DialogTimePickerLayoutBinding(LinearLayout rootView,
      TextView dialogSave, TimePicker timePickerDailyNewsUpdate) {
    this.rootView = rootView;
    this.dialogSave = dialogSave;
    this.timePickerDailyNewsUpdate = timePickerDailyNewsUpdate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogTimePickerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added to the parent afterwards when
   * attachToParent is set. This still lets the inflater use the parent for layout parameters.
   */
  public static DialogTimePickerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets each failed lookup jump past the constructor with id holding the
   * missing view's id, so the error message names the first view that was absent. After reporting,
   * the method returns null, so callers must handle a null binding.
   */
  public static DialogTimePickerLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialogSave;
      TextView dialogSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogSave == null) {
        break missingId;
      }

      id = R.id.timePickerDailyNewsUpdate;
      TimePicker timePickerDailyNewsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (timePickerDailyNewsUpdate == null) {
        break missingId;
      }

      return new DialogTimePickerLayoutBinding((LinearLayout) rootView, dialogSave,
          timePickerDailyNewsUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the view whose id could not be found
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
