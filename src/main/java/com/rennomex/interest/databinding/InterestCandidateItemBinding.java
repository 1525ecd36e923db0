/*
 * Declares typed fields for the views of the interest_candidate_item layout on top of
 * ViewDataBinding, and leaves the rest of the binding behaviour to subclasses and the data-binding
 * runtime. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout ID, and
 * both bind overloads end in ViewDataBinding.bind, so the runtime creates the concrete binding.
 * The overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent()
 * and then delegate to their deprecated counterparts.
 */
package com.rennomex.interest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennomex.interest.R;

public abstract class InterestCandidateItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView candidateAnalyzeText;

  @NonNull
  public final TextView candidateBiasText;

  @NonNull
  public final TextView candidateHeader;

  @NonNull
  public final TextView candidateName;

  @NonNull
  public final ImageView candidateVerified;

  @NonNull
  public final LinearLayout centerCoverage;

  @NonNull
  public final TextView centerCoverageText;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final LinearLayout leftCoverage;

  @NonNull
  public final TextView leftCoverageText;

  @NonNull
  public final RecyclerView otherCandidatesRecycler;

  @NonNull
  public final TextView otherCandidatesTitle;

  @NonNull
  public final LinearLayout rightCoverage;

  @NonNull
  public final TextView rightCoverageText;

  /**
   * Passes the binding component, the root view and the count of observed local fields up to
   * ViewDataBinding, then keeps the fourteen child views as final fields; it does no lookups of
   * its own.
   */
  protected InterestCandidateItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView candidateAnalyzeText, TextView candidateBiasText, TextView candidateHeader, TextView candidateName, ImageView candidateVerified, LinearLayout centerCoverage, TextView centerCoverageText, ImageView collapseIcon, LinearLayout leftCoverage, TextView leftCoverageText, RecyclerView otherCandidatesRecycler, TextView otherCandidatesTitle, LinearLayout rightCoverage, TextView rightCoverageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.candidateAnalyzeText = candidateAnalyzeText;
    this.candidateBiasText = candidateBiasText;
    this.candidateHeader = candidateHeader;
    this.candidateName = candidateName;
    this.candidateVerified = candidateVerified;
    this.centerCoverage = centerCoverage;
    this.centerCoverageText = centerCoverageText;
    this.collapseIcon = collapseIcon;
    this.leftCoverage = leftCoverage;
    this.leftCoverageText = leftCoverageText;
    this.otherCandidatesRecycler = otherCandidatesRecycler;
    this.otherCandidatesTitle = otherCandidatesTitle;
    this.rightCoverage = rightCoverage;
    this.rightCoverageText = rightCoverageText;
  }

  @NonNull
  public static InterestCandidateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is read on each call, so a default set later through DataBindingUtil
    // applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InterestCandidateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes to inflateInternal unchanged, so attaching the new view to root is left to
    // the data-binding runtime rather than done by hand.
    return ViewDataBinding.<InterestCandidateItemBinding>inflateInternal(inflater, R.layout.interest_candidate_item, root, attachToRoot, component);
  }

  @NonNull
  public static InterestCandidateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InterestCandidateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<InterestCandidateItemBinding>inflateInternal(inflater, R.layout.interest_candidate_item, null, false, component);
  }

  public static InterestCandidateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InterestCandidateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout ID to the data-binding runtime, which creates the binding for this view,
    // and then narrows the result to this type.
    return (InterestCandidateItemBinding)bind(component, view, R.layout.interest_candidate_item);
  }
}
