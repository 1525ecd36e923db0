/*
 * Gives typed access to the views of the fragment_notifications layout so callers need not look
 * each one up by ID. inflate builds the view tree from that layout and hands its root to bind.
 * bind looks up twenty-eight child views by ID and, once all are found, passes them with the root
 * to the constructor. The resulting object holds only final references, and getRoot returns the
 * top-level ConstraintLayout a caller puts on screen. If a child is missing, bind stops at the
 * first one and reports its resource name instead of building an object.
 */
package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import unnamed.BindingErrorReporter;

import vc.ucic.profile.R;

/**
 * Implements ViewBinding, whose contract is getRoot. Every other member is either a public view
 * reference or a static factory that fills those references.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind fills it from the view it is given, cast to
   * ConstraintLayout, and getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like every field below, this is final and set once by the constructor, so a binding keeps
   * pointing at the same views for its whole lifetime.
   */
  @NonNull
  public final ConstraintLayout alertFrequencyAllContainer;

  @NonNull
  public final ConstraintLayout alertFrequencyBreakingNewsAndUpdatesContainer;

  @NonNull
  public final ConstraintLayout alertFrequencyBreakingNewsContainer;

  @NonNull
  public final ConstraintLayout alertFrequencyNoContainer;

  @NonNull
  public final TextView alertsSound;

  @NonNull
  public final TextView allFrequenceText;

  @NonNull
  public final ImageView allModeImage;

  @NonNull
  public final TextView breakingAndUpdatesFrequenceText;

  @NonNull
  public final TextView breakingFrequenceText;

  @NonNull
  public final ImageView breakingModeImage;

  @NonNull
  public final ImageView breakingUpdatesModeImage;

  @NonNull
  public final TextView dailyNewsUpdate;

  @NonNull
  public final TextView dailyNewsUpdateTime;

  @NonNull
  public final TextView dailyNewsUpdateWhen;

  @NonNull
  public final TextView dialogSave;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView noFrequenceText;

  @NonNull
  public final ImageView noModeImage;

  @NonNull
  public final TextView quietInstruction;

  @NonNull
  public final TextView quietTimeDelimiter;

  @NonNull
  public final TextView quietTimeEnd;

  @NonNull
  public final TextView quietTimeStart;

  @NonNull
  public final TextView quietWhen;

  @NonNull
  public final MaterialSwitch switchAlertsSound;

  @NonNull
  public final MaterialSwitch switchDailyNewsUpdate;

  @NonNull
  public final MaterialSwitch switchQuietInstruction;

  public FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertFrequencyAllContainer,
      @NonNull ConstraintLayout alertFrequencyBreakingNewsAndUpdatesContainer,
      @NonNull ConstraintLayout alertFrequencyBreakingNewsContainer,
      @NonNull ConstraintLayout alertFrequencyNoContainer, @NonNull TextView alertsSound,
      @NonNull TextView allFrequenceText, @NonNull ImageView allModeImage,
      @NonNull TextView breakingAndUpdatesFrequenceText, @NonNull TextView breakingFrequenceText,
      @NonNull ImageView breakingModeImage, @NonNull ImageView breakingUpdatesModeImage,
      @NonNull TextView dailyNewsUpdate, @NonNull TextView dailyNewsUpdateTime,
      @NonNull TextView dailyNewsUpdateWhen, @NonNull TextView dialogSave, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView noFrequenceText,
      @NonNull ImageView noModeImage, @NonNull TextView quietInstruction,
      @NonNull TextView quietTimeDelimiter, @NonNull TextView quietTimeEnd,
      @NonNull TextView quietTimeStart, @NonNull TextView quietWhen,
      @NonNull MaterialSwitch switchAlertsSound, @NonNull MaterialSwitch switchDailyNewsUpdate,
      @NonNull MaterialSwitch switchQuietInstruction) {
    this.rootView = rootView;
    this.alertFrequencyAllContainer = alertFrequencyAllContainer;
    this.alertFrequencyBreakingNewsAndUpdatesContainer = alertFrequencyBreakingNewsAndUpdatesContainer;
    this.alertFrequencyBreakingNewsContainer = alertFrequencyBreakingNewsContainer;
    this.alertFrequencyNoContainer = alertFrequencyNoContainer;
    this.alertsSound = alertsSound;
    this.allFrequenceText = allFrequenceText;
    this.allModeImage = allModeImage;
    this.breakingAndUpdatesFrequenceText = breakingAndUpdatesFrequenceText;
    this.breakingFrequenceText = breakingFrequenceText;
    this.breakingModeImage = breakingModeImage;
    this.breakingUpdatesModeImage = breakingUpdatesModeImage;
    this.dailyNewsUpdate = dailyNewsUpdate;
    this.dailyNewsUpdateTime = dailyNewsUpdateTime;
    this.dailyNewsUpdateWhen = dailyNewsUpdateWhen;
    this.dialogSave = dialogSave;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.noFrequenceText = noFrequenceText;
    this.noModeImage = noModeImage;
    this.quietInstruction = quietInstruction;
    this.quietTimeDelimiter = quietTimeDelimiter;
    this.quietTimeEnd = quietTimeEnd;
    this.quietTimeStart = quietTimeStart;
    this.quietWhen = quietWhen;
    this.switchAlertsSound = switchAlertsSound;
    this.switchDailyNewsUpdate = switchDailyNewsUpdate;
    this.switchQuietInstruction = switchQuietInstruction;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * container, and the caller must add it to one itself.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout params from parent
    // while still returning the inflated root. With true it would return parent instead, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // Attaching is done by hand afterwards so the same root reaches bind either way. This path
    // needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout lacking a required child is
    // reported as soon as it is inflated.
    return bind(root);
  }

  /**
   * Builds a binding from an already-inflated view, as both inflate methods do. rootView must be
   * the layout's ConstraintLayout root; otherwise the cast in the final constructor call throws
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the ID being searched for. Reaching the return inside means all 28 views were
    // found.
    missingId: {
      // Assigning id before each lookup is what makes the error name the right view. For example,
      // if the first three lookups succeed and alertFrequencyNoContainer is absent, the break
      // leaves id equal to R.id.alertFrequencyNoContainer.
      id = R.id.alertFrequencyAllContainer;
      // A view with this ID but a different class fails in another way. The assignment to
      // ConstraintLayout throws ClassCastException rather than returning null and breaking out.
      ConstraintLayout alertFrequencyAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertFrequencyAllContainer == null) {
        break missingId;
      }

      id = R.id.alertFrequencyBreakingNewsAndUpdatesContainer;
      ConstraintLayout alertFrequencyBreakingNewsAndUpdatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertFrequencyBreakingNewsAndUpdatesContainer == null) {
        break missingId;
      }

      id = R.id.alertFrequencyBreakingNewsContainer;
      ConstraintLayout alertFrequencyBreakingNewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertFrequencyBreakingNewsContainer == null) {
        break missingId;
      }

      id = R.id.alertFrequencyNoContainer;
      ConstraintLayout alertFrequencyNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertFrequencyNoContainer == null) {
        break missingId;
      }

      id = R.id.alertsSound;
      TextView alertsSound = ViewBindings.findChildViewById(rootView, id);
      if (alertsSound == null) {
        break missingId;
      }

      id = R.id.allFrequenceText;
      TextView allFrequenceText = ViewBindings.findChildViewById(rootView, id);
      if (allFrequenceText == null) {
        break missingId;
      }

      id = R.id.allModeImage;
      ImageView allModeImage = ViewBindings.findChildViewById(rootView, id);
      if (allModeImage == null) {
        break missingId;
      }

      id = R.id.breakingAndUpdatesFrequenceText;
      TextView breakingAndUpdatesFrequenceText = ViewBindings.findChildViewById(rootView, id);
      if (breakingAndUpdatesFrequenceText == null) {
        break missingId;
      }

      id = R.id.breakingFrequenceText;
      TextView breakingFrequenceText = ViewBindings.findChildViewById(rootView, id);
      if (breakingFrequenceText == null) {
        break missingId;
      }

      id = R.id.breakingModeImage;
      ImageView breakingModeImage = ViewBindings.findChildViewById(rootView, id);
      if (breakingModeImage == null) {
        break missingId;
      }

      id = R.id.breakingUpdatesModeImage;
      ImageView breakingUpdatesModeImage = ViewBindings.findChildViewById(rootView, id);
      if (breakingUpdatesModeImage == null) {
        break missingId;
      }

      id = R.id.dailyNewsUpdate;
      TextView dailyNewsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (dailyNewsUpdate == null) {
        break missingId;
      }

      id = R.id.dailyNewsUpdateTime;
      TextView dailyNewsUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (dailyNewsUpdateTime == null) {
        break missingId;
      }

      id = R.id.dailyNewsUpdateWhen;
      TextView dailyNewsUpdateWhen = ViewBindings.findChildViewById(rootView, id);
      if (dailyNewsUpdateWhen == null) {
        break missingId;
      }

      id = R.id.dialogSave;
      TextView dialogSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogSave == null) {
        break missingId;
      }

      id = R.id.divider1;
      // The dividers are typed as plain View, so any view class found under these IDs is accepted
      // and no cast can fail, unlike the typed lookups around them.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.noFrequenceText;
      TextView noFrequenceText = ViewBindings.findChildViewById(rootView, id);
      if (noFrequenceText == null) {
        break missingId;
      }

      id = R.id.noModeImage;
      ImageView noModeImage = ViewBindings.findChildViewById(rootView, id);
      if (noModeImage == null) {
        break missingId;
      }

      id = R.id.quietInstruction;
      TextView quietInstruction = ViewBindings.findChildViewById(rootView, id);
      if (quietInstruction == null) {
        break missingId;
      }

      id = R.id.quietTimeDelimiter;
      TextView quietTimeDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (quietTimeDelimiter == null) {
        break missingId;
      }

      id = R.id.quietTimeEnd;
      TextView quietTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (quietTimeEnd == null) {
        break missingId;
      }

      id = R.id.quietTimeStart;
      TextView quietTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (quietTimeStart == null) {
        break missingId;
      }

      id = R.id.quietWhen;
      TextView quietWhen = ViewBindings.findChildViewById(rootView, id);
      if (quietWhen == null) {
        break missingId;
      }

      id = R.id.switchAlertsSound;
      MaterialSwitch switchAlertsSound = ViewBindings.findChildViewById(rootView, id);
      if (switchAlertsSound == null) {
        break missingId;
      }

      id = R.id.switchDailyNewsUpdate;
      MaterialSwitch switchDailyNewsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (switchDailyNewsUpdate == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, control falls through to building the binding.
      id = R.id.switchQuietInstruction;
      MaterialSwitch switchQuietInstruction = ViewBindings.findChildViewById(rootView, id);
      if (switchQuietInstruction == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; mismatched views of
      // the same type would compile but bind the wrong fields. Every argument here has passed its
      // null check.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView,
          alertFrequencyAllContainer, alertFrequencyBreakingNewsAndUpdatesContainer,
          alertFrequencyBreakingNewsContainer, alertFrequencyNoContainer, alertsSound,
          allFrequenceText, allModeImage, breakingAndUpdatesFrequenceText, breakingFrequenceText,
          breakingModeImage, breakingUpdatesModeImage, dailyNewsUpdate, dailyNewsUpdateTime,
          dailyNewsUpdateWhen, dialogSave, divider1, divider2, divider3, noFrequenceText,
          noModeImage, quietInstruction, quietTimeDelimiter, quietTimeEnd, quietTimeStart,
          quietWhen, switchAlertsSound, switchDailyNewsUpdate, switchQuietInstruction);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to BindingErrorReporter.report. If that call returns, the caller receives
    // null instead of a binding, so no partially filled object is ever created.
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
