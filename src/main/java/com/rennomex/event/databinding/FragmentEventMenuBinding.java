/*
 * Binds the fragment_event_menu layout by inflating it or by taking an existing root view. It then
 * finds the layout's eight TextView children by id and keeps them in final fields beside the
 * ConstraintLayout root. Both inflate overloads end in bind, the single place that looks views up,
 * so a layout change needs this class kept in step only there. A binding exists only once every
 * child is found; otherwise bind throws instead of returning a partial object.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

public final class FragmentEventMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView analysis;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView less;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView reportIssue;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView share;

  private FragmentEventMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView analysis,
      @NonNull TextView comment, @NonNull TextView faq, @NonNull TextView less,
      @NonNull TextView notification, @NonNull TextView reportIssue, @NonNull TextView save,
      @NonNull TextView share) {
    this.rootView = rootView;
    this.analysis = analysis;
    this.comment = comment;
    this.faq = faq;
    this.less = less;
    this.notification = notification;
    this.reportIssue = reportIssue;
    this.save = save;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return the parent
    // instead of the inflated root that bind needs; the parent is still passed so the root gets
    // layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_event_menu, parent, false);
    // Callers passing true must also supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block gives every lookup one shared exit: a break skips the constructor call and
    // falls through to the error, with id still holding the view that was not found. Lookups run
    // in field order, so with both comment and faq absent the error names comment.
    missingId: {
      id = R.id.analysis;
      TextView analysis = ViewBindings.findChildViewById(rootView, id);
      if (analysis == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.less;
      TextView less = ViewBindings.findChildViewById(rootView, id);
      if (less == null) {
        break missingId;
      }

      id = R.id.notification;
      TextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.reportIssue;
      TextView reportIssue = ViewBindings.findChildViewById(rootView, id);
      if (reportIssue == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentEventMenuBinding((ConstraintLayout) rootView, analysis, comment, faq, less,
          notification, reportIssue, save, share);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
