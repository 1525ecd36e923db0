package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.core.ui.piechart.PieChart;
import com.rennomex.core.ui.piechart.PieChartOwnership;
import com.rennomex.event.R;

/**
 * Holds typed references to the views of story_breakdown_item so callers never search by ID
 * themselves. Every child field is non-null once built, because bind() refuses a layout missing
 * any of them.
 */
public final class StoryBreakdownItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView analysisBiasRecycler1;

    @NonNull
    public final RecyclerView analysisBiasRecycler2;

    @NonNull
    public final RecyclerView analysisBiasRecycler3;

    @NonNull
    public final RecyclerView analysisBiasRecycler4;

    @NonNull
    public final RecyclerView analysisBiasRecycler5;

    @NonNull
    public final RecyclerView analysisBiasRecycler6;

    @NonNull
    public final RecyclerView analysisBiasRecycler7;

    @NonNull
    public final ConstraintLayout analysisLayout;

    @NonNull
    public final FrameLayout analysisLayout1;

    @NonNull
    public final FrameLayout analysisLayout2;

    @NonNull
    public final FrameLayout analysisLayout3;

    @NonNull
    public final FrameLayout analysisLayout4;

    @NonNull
    public final FrameLayout analysisLayout5;

    @NonNull
    public final FrameLayout analysisLayout6;

    @NonNull
    public final FrameLayout analysisLayout7;

    @NonNull
    public final LinearLayout biasBar;

    @NonNull
    public final LinearLayout biasContent;

    @NonNull
    public final LinearLayout biasCoverage;

    @NonNull
    public final TextView biasCoverageText;

    @NonNull
    public final ConstraintLayout blindspotBanner;

    @NonNull
    public final LinearLayout blindspotInfo;

    @NonNull
    public final TextView blindspotShare;

    @NonNull
    public final TextView centerTex;

    @NonNull
    public final ImageView collapseIcon;

    @NonNull
    public final TextView collapsedText;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final LinearLayout coverageAnalysisLayout;

    @NonNull
    public final LinearLayout coverageFactualityLayout;

    @NonNull
    public final TextView coverageInfoText;

    @NonNull
    public final LinearLayout coverageOwnershipLayout;

    @NonNull
    public final ConstraintLayout factualityContent;

    @NonNull
    public final LinearLayout factualityCoverage;

    @NonNull
    public final TextView factualityCoverageText;

    @NonNull
    public final TextView factualityMainPercentage;

    @NonNull
    public final TextView factualityMainText;

    @NonNull
    public final TextView factualityText;

    @NonNull
    public final LinearLayout highInfo;

    @NonNull
    public final TextView highInfoText;

    @NonNull
    public final TextView leftTex;

    @NonNull
    public final ImageView lockImage;

    @NonNull
    public final LinearLayout lowInfo;

    @NonNull
    public final TextView lowInfoText;

    @NonNull
    public final LinearLayout mixedInfo;

    @NonNull
    public final TextView mixedInfoText;

    @NonNull
    public final ConstraintLayout ownershipContent;

    @NonNull
    public final LinearLayout ownershipCoverage;

    @NonNull
    public final TextView ownershipCoverageText;

    @NonNull
    public final TextView ownershipMainPercentage;

    @NonNull
    public final TextView ownershipMainText;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final PieChartOwnership pieChartOwnership;

    @NonNull
    public final TextView rightTex;

    @NonNull
    public final TextView spectrumHeader;

    /**
     * Private so that instances come only from bind(), which has already checked every view; the
     * arguments must follow the field order exactly, since many share a type and a swap would
     * still compile.
     */
    private StoryBreakdownItemBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull RecyclerView analysisBiasRecycler1,
                                      @NonNull RecyclerView analysisBiasRecycler2,
                                      @NonNull RecyclerView analysisBiasRecycler3,
                                      @NonNull RecyclerView analysisBiasRecycler4,
                                      @NonNull RecyclerView analysisBiasRecycler5,
                                      @NonNull RecyclerView analysisBiasRecycler6,
                                      @NonNull RecyclerView analysisBiasRecycler7,
                                      @NonNull ConstraintLayout analysisLayout,
                                      @NonNull FrameLayout analysisLayout1,
                                      @NonNull FrameLayout analysisLayout2,
                                      @NonNull FrameLayout analysisLayout3,
                                      @NonNull FrameLayout analysisLayout4,
                                      @NonNull FrameLayout analysisLayout5,
                                      @NonNull FrameLayout analysisLayout6,
                                      @NonNull FrameLayout analysisLayout7,
                                      @NonNull LinearLayout biasBar,
                                      @NonNull LinearLayout biasContent,
                                      @NonNull LinearLayout biasCoverage,
                                      @NonNull TextView biasCoverageText,
                                      @NonNull ConstraintLayout blindspotBanner,
                                      @NonNull LinearLayout blindspotInfo,
                                      @NonNull TextView blindspotShare,
                                      @NonNull TextView centerTex,
                                      @NonNull ImageView collapseIcon,
                                      @NonNull TextView collapsedText,
                                      @NonNull FrameLayout content,
                                      @NonNull LinearLayout coverageAnalysisLayout,
                                      @NonNull LinearLayout coverageFactualityLayout,
                                      @NonNull TextView coverageInfoText,
                                      @NonNull LinearLayout coverageOwnershipLayout,
                                      @NonNull ConstraintLayout factualityContent,
                                      @NonNull LinearLayout factualityCoverage,
                                      @NonNull TextView factualityCoverageText,
                                      @NonNull TextView factualityMainPercentage,
                                      @NonNull TextView factualityMainText,
                                      @NonNull TextView factualityText,
                                      @NonNull LinearLayout highInfo,
                                      @NonNull TextView highInfoText,
                                      @NonNull TextView leftTex,
                                      @NonNull ImageView lockImage,
                                      @NonNull LinearLayout lowInfo,
                                      @NonNull TextView lowInfoText,
                                      @NonNull LinearLayout mixedInfo,
                                      @NonNull TextView mixedInfoText,
                                      @NonNull ConstraintLayout ownershipContent,
                                      @NonNull LinearLayout ownershipCoverage,
                                      @NonNull TextView ownershipCoverageText,
                                      @NonNull TextView ownershipMainPercentage,
                                      @NonNull TextView ownershipMainText,
                                      @NonNull PieChart pieChart,
                                      @NonNull PieChartOwnership pieChartOwnership,
                                      @NonNull TextView rightTex,
                                      @NonNull TextView spectrumHeader) {
        // The root is kept private and exposed only through getRoot(), which returns the same
        // instance each time.
        this.rootView = rootView;
        this.analysisBiasRecycler1 = analysisBiasRecycler1;
        this.analysisBiasRecycler2 = analysisBiasRecycler2;
        this.analysisBiasRecycler3 = analysisBiasRecycler3;
        this.analysisBiasRecycler4 = analysisBiasRecycler4;
        this.analysisBiasRecycler5 = analysisBiasRecycler5;
        this.analysisBiasRecycler6 = analysisBiasRecycler6;
        this.analysisBiasRecycler7 = analysisBiasRecycler7;
        this.analysisLayout = analysisLayout;
        this.analysisLayout1 = analysisLayout1;
        this.analysisLayout2 = analysisLayout2;
        this.analysisLayout3 = analysisLayout3;
        this.analysisLayout4 = analysisLayout4;
        this.analysisLayout5 = analysisLayout5;
        this.analysisLayout6 = analysisLayout6;
        this.analysisLayout7 = analysisLayout7;
        this.biasBar = biasBar;
        this.biasContent = biasContent;
        this.biasCoverage = biasCoverage;
        this.biasCoverageText = biasCoverageText;
        this.blindspotBanner = blindspotBanner;
        this.blindspotInfo = blindspotInfo;
        this.blindspotShare = blindspotShare;
        this.centerTex = centerTex;
        this.collapseIcon = collapseIcon;
        this.collapsedText = collapsedText;
        this.content = content;
        this.coverageAnalysisLayout = coverageAnalysisLayout;
        this.coverageFactualityLayout = coverageFactualityLayout;
        this.coverageInfoText = coverageInfoText;
        this.coverageOwnershipLayout = coverageOwnershipLayout;
        this.factualityContent = factualityContent;
        this.factualityCoverage = factualityCoverage;
        this.factualityCoverageText = factualityCoverageText;
        this.factualityMainPercentage = factualityMainPercentage;
        this.factualityMainText = factualityMainText;
        this.factualityText = factualityText;
        this.highInfo = highInfo;
        this.highInfoText = highInfoText;
        this.leftTex = leftTex;
        this.lockImage = lockImage;
        this.lowInfo = lowInfo;
        this.lowInfoText = lowInfoText;
        this.mixedInfo = mixedInfo;
        this.mixedInfoText = mixedInfoText;
        this.ownershipContent = ownershipContent;
        this.ownershipCoverage = ownershipCoverage;
        this.ownershipCoverageText = ownershipCoverageText;
        this.ownershipMainPercentage = ownershipMainPercentage;
        this.ownershipMainText = ownershipMainText;
        this.pieChart = pieChart;
        this.pieChartOwnership = pieChartOwnership;
        this.rightTex = rightTex;
        this.spectrumHeader = spectrumHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout params from the XML are not applied until it
     * is added to a container.
     */
    @NonNull
    public static StoryBreakdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and not attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryBreakdownItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params; attaching is done by hand
        // below so that inflate never attaches twice.
        View root = inflater.inflate(R.layout.story_breakdown_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null; only
            // pass true with a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated view tree, such as one recycled by an adapter. The given view must
     * be the layout's root, because each child is searched for beneath it.
     */
    @NonNull
    public static StoryBreakdownItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Every field in this binding is required, so a null from any lookup leaves this block and
        // reaches the throw below; no partially bound object is ever returned.
        missingId: {
            // The lookups run in field order, so when several views are missing only the first one
            // in this order is reported.
            id = R.id.analysisBiasRecycler1;
            // findChildViewById searches the whole subtree under the root, so the same ID nested
            // deeper still matches; if an ID occurs twice, the first match found wins.
            RecyclerView analysisBiasRecycler1 = ViewBindings.findChildViewById(rootView, id);
            if (analysisBiasRecycler1 == null) {
                break missingId;
            }

            id = R.id.analysisBiasRecycler2;
            RecyclerView analysisBiasRecycler2 = ViewBindings.findChildViewById(rootView, id);
            if (analysisBiasRecycler2 == null) {
                break missingId;
            }

            id = R.id.analysisBiasRecycler3;
            RecyclerView analysisBiasRecycler3 = ViewBindings.findChildViewById(rootView, id);
            if (analysisBiasRecycler3 == null) {
                break missingId;
            }

            id = R.id.analysisBiasRecycler4;
            RecyclerView analysisBiasRecycler4 = ViewBindings.findChildViewById(rootView, id);
            if (analysisBiasRecycler4 == null) {
                break missingId;
            }

            id = R.id.analysisBiasRecycler5;
            RecyclerView analysisBiasRecycler5 = ViewBindings.findChildViewById(rootView, id);
            if (analysisBiasRecycler5 == null) {
                break missingId;
            }

            id = R.id.analysisBiasRecycler6;
            RecyclerView analysisBiasRecycler6 = ViewBindings.findChildViewById(rootView, id);
            if (analysisBiasRecycler6 == null) {
                break missingId;
            }

            id = R.id.analysisBiasRecycler7;
            RecyclerView analysisBiasRecycler7 = ViewBindings.findChildViewById(rootView, id);
            if (analysisBiasRecycler7 == null) {
                break missingId;
            }

            id = R.id.analysisLayout;
            // The same ID name on a different view type would fail at runtime with a
            // ClassCastException, not be reported as missing.
            ConstraintLayout analysisLayout = ViewBindings.findChildViewById(rootView, id);
            if (analysisLayout == null) {
                break missingId;
            }

            id = R.id.analysisLayout1;
            FrameLayout analysisLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (analysisLayout1 == null) {
                break missingId;
            }

            id = R.id.analysisLayout2;
            FrameLayout analysisLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (analysisLayout2 == null) {
                break missingId;
            }

            id = R.id.analysisLayout3;
            FrameLayout analysisLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (analysisLayout3 == null) {
                break missingId;
            }

            id = R.id.analysisLayout4;
            FrameLayout analysisLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (analysisLayout4 == null) {
                break missingId;
            }

            id = R.id.analysisLayout5;
            FrameLayout analysisLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (analysisLayout5 == null) {
                break missingId;
            }

            id = R.id.analysisLayout6;
            FrameLayout analysisLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (analysisLayout6 == null) {
                break missingId;
            }

            id = R.id.analysisLayout7;
            FrameLayout analysisLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (analysisLayout7 == null) {
                break missingId;
            }

            id = R.id.biasBar;
            LinearLayout biasBar = ViewBindings.findChildViewById(rootView, id);
            if (biasBar == null) {
                break missingId;
            }

            id = R.id.biasContent;
            LinearLayout biasContent = ViewBindings.findChildViewById(rootView, id);
            if (biasContent == null) {
                break missingId;
            }

            id = R.id.biasCoverage;
            LinearLayout biasCoverage = ViewBindings.findChildViewById(rootView, id);
            if (biasCoverage == null) {
                break missingId;
            }

            id = R.id.biasCoverageText;
            TextView biasCoverageText = ViewBindings.findChildViewById(rootView, id);
            if (biasCoverageText == null) {
                break missingId;
            }

            id = R.id.blindspotBanner;
            ConstraintLayout blindspotBanner = ViewBindings.findChildViewById(rootView, id);
            if (blindspotBanner == null) {
                break missingId;
            }

            id = R.id.blindspotInfo;
            LinearLayout blindspotInfo = ViewBindings.findChildViewById(rootView, id);
            if (blindspotInfo == null) {
                break missingId;
            }

            id = R.id.blindspotShare;
            TextView blindspotShare = ViewBindings.findChildViewById(rootView, id);
            if (blindspotShare == null) {
                break missingId;
            }

            id = R.id.centerTex;
            TextView centerTex = ViewBindings.findChildViewById(rootView, id);
            if (centerTex == null) {
                break missingId;
            }

            id = R.id.collapseIcon;
            ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
            if (collapseIcon == null) {
                break missingId;
            }

            id = R.id.collapsedText;
            TextView collapsedText = ViewBindings.findChildViewById(rootView, id);
            if (collapsedText == null) {
                break missingId;
            }

            id = R.id.content;
            // The field named content must not be confused with the root view; it is a FrameLayout
            // child found by its own ID.
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.coverageAnalysisLayout;
            LinearLayout coverageAnalysisLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverageAnalysisLayout == null) {
                break missingId;
            }

            id = R.id.coverageFactualityLayout;
            LinearLayout coverageFactualityLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverageFactualityLayout == null) {
                break missingId;
            }

            id = R.id.coverageInfoText;
            TextView coverageInfoText = ViewBindings.findChildViewById(rootView, id);
            if (coverageInfoText == null) {
                break missingId;
            }

            id = R.id.coverageOwnershipLayout;
            LinearLayout coverageOwnershipLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverageOwnershipLayout == null) {
                break missingId;
            }

            id = R.id.factualityContent;
            ConstraintLayout factualityContent = ViewBindings.findChildViewById(rootView, id);
            if (factualityContent == null) {
                break missingId;
            }

            id = R.id.factualityCoverage;
            LinearLayout factualityCoverage = ViewBindings.findChildViewById(rootView, id);
            if (factualityCoverage == null) {
                break missingId;
            }

            id = R.id.factualityCoverageText;
            TextView factualityCoverageText = ViewBindings.findChildViewById(rootView, id);
            if (factualityCoverageText == null) {
                break missingId;
            }

            id = R.id.factualityMainPercentage;
            TextView factualityMainPercentage = ViewBindings.findChildViewById(rootView, id);
            if (factualityMainPercentage == null) {
                break missingId;
            }

            id = R.id.factualityMainText;
            TextView factualityMainText = ViewBindings.findChildViewById(rootView, id);
            if (factualityMainText == null) {
                break missingId;
            }

            id = R.id.factualityText;
            TextView factualityText = ViewBindings.findChildViewById(rootView, id);
            if (factualityText == null) {
                break missingId;
            }

            id = R.id.highInfo;
            LinearLayout highInfo = ViewBindings.findChildViewById(rootView, id);
            if (highInfo == null) {
                break missingId;
            }

            id = R.id.highInfoText;
            TextView highInfoText = ViewBindings.findChildViewById(rootView, id);
            if (highInfoText == null) {
                break missingId;
            }

            id = R.id.leftTex;
            TextView leftTex = ViewBindings.findChildViewById(rootView, id);
            if (leftTex == null) {
                break missingId;
            }

            id = R.id.lockImage;
            ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
            if (lockImage == null) {
                break missingId;
            }

            id = R.id.lowInfo;
            LinearLayout lowInfo = ViewBindings.findChildViewById(rootView, id);
            if (lowInfo == null) {
                break missingId;
            }

            id = R.id.lowInfoText;
            TextView lowInfoText = ViewBindings.findChildViewById(rootView, id);
            if (lowInfoText == null) {
                break missingId;
            }

            id = R.id.mixedInfo;
            LinearLayout mixedInfo = ViewBindings.findChildViewById(rootView, id);
            if (mixedInfo == null) {
                break missingId;
            }

            id = R.id.mixedInfoText;
            TextView mixedInfoText = ViewBindings.findChildViewById(rootView, id);
            if (mixedInfoText == null) {
                break missingId;
            }

            id = R.id.ownershipContent;
            ConstraintLayout ownershipContent = ViewBindings.findChildViewById(rootView, id);
            if (ownershipContent == null) {
                break missingId;
            }

            id = R.id.ownershipCoverage;
            LinearLayout ownershipCoverage = ViewBindings.findChildViewById(rootView, id);
            if (ownershipCoverage == null) {
                break missingId;
            }

            id = R.id.ownershipCoverageText;
            TextView ownershipCoverageText = ViewBindings.findChildViewById(rootView, id);
            if (ownershipCoverageText == null) {
                break missingId;
            }

            id = R.id.ownershipMainPercentage;
            TextView ownershipMainPercentage = ViewBindings.findChildViewById(rootView, id);
            if (ownershipMainPercentage == null) {
                break missingId;
            }

            id = R.id.ownershipMainText;
            TextView ownershipMainText = ViewBindings.findChildViewById(rootView, id);
            if (ownershipMainText == null) {
                break missingId;
            }

            id = R.id.pieChart;
            // PieChart and PieChartOwnership are custom views; the layout must declare these exact
            // classes or the assignment fails with a cast error.
            PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.pieChartOwnership;
            PieChartOwnership pieChartOwnership = ViewBindings.findChildViewById(rootView, id);
            if (pieChartOwnership == null) {
                break missingId;
            }

            id = R.id.rightTex;
            TextView rightTex = ViewBindings.findChildViewById(rootView, id);
            if (rightTex == null) {
                break missingId;
            }

            id = R.id.spectrumHeader;
            TextView spectrumHeader = ViewBindings.findChildViewById(rootView, id);
            if (spectrumHeader == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a different root type throws
            // ClassCastException here even when every child was found.
            return new StoryBreakdownItemBinding((ConstraintLayout) rootView, analysisBiasRecycler1,
                    analysisBiasRecycler2, analysisBiasRecycler3, analysisBiasRecycler4,
                    analysisBiasRecycler5, analysisBiasRecycler6, analysisBiasRecycler7,
                    analysisLayout, analysisLayout1, analysisLayout2, analysisLayout3, analysisLayout4,
                    analysisLayout5, analysisLayout6, analysisLayout7, biasBar, biasContent,
                    biasCoverage, biasCoverageText, blindspotBanner, blindspotInfo,
                    blindspotShare, centerTex, collapseIcon, collapsedText, content, coverageAnalysisLayout,
                    coverageFactualityLayout, coverageInfoText, coverageOwnershipLayout, factualityContent,
                    factualityCoverage, factualityCoverageText, factualityMainPercentage,
                    factualityMainText, factualityText, highInfo,
                    highInfoText, leftTex, lockImage, lowInfo, lowInfoText, mixedInfo, mixedInfoText,
                    ownershipContent, ownershipCoverage, ownershipCoverageText, ownershipMainPercentage,
                    ownershipMainText, pieChart, pieChartOwnership, rightTex, spectrumHeader);
        }
        // The resource name is looked up only after a child is missing, so the success path never
        // pays for it; the ID is the last one assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any of the views bound here fails now with the ID named, rather than
        // later with a bare null in a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
