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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.interest.R;

import unnamed.BindingErrorReporter;

/**
 * Typed view references for R.layout.interest_candidate_item: candidate text, the verified icon,
 * three coverage groups with their labels and a nested RecyclerView.
 */
public final class InterestCandidateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
   * Receives views in the exact order bind() passes them; field and argument order must stay
   * aligned.
   */
  public InterestCandidateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView candidateAnalyzeText, @NonNull TextView candidateBiasText,
      @NonNull TextView candidateHeader, @NonNull TextView candidateName,
      @NonNull ImageView candidateVerified, @NonNull LinearLayout centerCoverage,
      @NonNull TextView centerCoverageText, @NonNull LinearLayout leftCoverage,
      @NonNull TextView leftCoverageText, @NonNull RecyclerView otherCandidatesRecycler,
      @NonNull TextView otherCandidatesTitle, @NonNull LinearLayout rightCoverage,
      @NonNull TextView rightCoverageText) {
    this.rootView = rootView;
    this.candidateAnalyzeText = candidateAnalyzeText;
    this.candidateBiasText = candidateBiasText;
    this.candidateHeader = candidateHeader;
    this.candidateName = candidateName;
    this.candidateVerified = candidateVerified;
    this.centerCoverage = centerCoverage;
    this.centerCoverageText = centerCoverageText;
    this.leftCoverage = leftCoverage;
    this.leftCoverageText = leftCoverageText;
    this.otherCandidatesRecycler = otherCandidatesRecycler;
    this.otherCandidatesTitle = otherCandidatesTitle;
    this.rightCoverage = rightCoverage;
    this.rightCoverageText = rightCoverageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestCandidateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestCandidateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve root layout params; attaching is done separately so the
    // binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.interest_candidate_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all thirteen required children under rootView. The first ID not found ends the
   * search.
   */
  @NonNull
  public static InterestCandidateItemBinding bind(@NonNull View rootView) {
    // Keeps the last attempted ID so the failure path can name the view that was missing.
    int id;
    missingId: {
      // The search order here decides which ID is reported when more than one view is absent.
      id = R.id.candidateAnalyzeText;
      TextView candidateAnalyzeText = ViewBindings.findChildViewById(rootView, id);
      if (candidateAnalyzeText == null) {
        break missingId;
      }

      id = R.id.candidateBiasText;
      TextView candidateBiasText = ViewBindings.findChildViewById(rootView, id);
      if (candidateBiasText == null) {
        break missingId;
      }

      id = R.id.candidateHeader;
      TextView candidateHeader = ViewBindings.findChildViewById(rootView, id);
      if (candidateHeader == null) {
        break missingId;
      }

      id = R.id.candidateName;
      TextView candidateName = ViewBindings.findChildViewById(rootView, id);
      if (candidateName == null) {
        break missingId;
      }

      id = R.id.candidateVerified;
      ImageView candidateVerified = ViewBindings.findChildViewById(rootView, id);
      if (candidateVerified == null) {
        break missingId;
      }

      id = R.id.centerCoverage;
      LinearLayout centerCoverage = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverage == null) {
        break missingId;
      }

      id = R.id.centerCoverageText;
      TextView centerCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverageText == null) {
        break missingId;
      }

      id = R.id.leftCoverage;
      LinearLayout leftCoverage = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverage == null) {
        break missingId;
      }

      id = R.id.leftCoverageText;
      TextView leftCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverageText == null) {
        break missingId;
      }

      // The RecyclerView is found like any other child. Adapter and layout manager setup is left
      // to the caller.
      id = R.id.otherCandidatesRecycler;
      RecyclerView otherCandidatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (otherCandidatesRecycler == null) {
        break missingId;
      }

      id = R.id.otherCandidatesTitle;
      TextView otherCandidatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherCandidatesTitle == null) {
        break missingId;
      }

      id = R.id.rightCoverage;
      LinearLayout rightCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverage == null) {
        break missingId;
      }

      id = R.id.rightCoverageText;
      TextView rightCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverageText == null) {
        break missingId;
      }

      // Cast relies on the layout root being a ConstraintLayout and fails with ClassCastException
      // otherwise.
      return new InterestCandidateItemBinding((ConstraintLayout) rootView, candidateAnalyzeText,
          candidateBiasText, candidateHeader, candidateName, candidateVerified, centerCoverage,
          centerCoverageText, leftCoverage, leftCoverageText, otherCandidatesRecycler,
          otherCandidatesTitle, rightCoverage, rightCoverageText);
    }
    // Converts the failing numeric ID into its resource name for the error text, then returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
