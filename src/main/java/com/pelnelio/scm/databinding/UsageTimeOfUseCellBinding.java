/*
 * Binds the usage_time_of_use_cell layout, whose root bind casts to CardView, and exposes its
 * children as final fields: three CellHorizontalProgressBarBinding objects, three LinearLayouts,
 * one RelativeLayout, two IconTextViews and nine SCMTextViews. Both inflate overloads end in bind,
 * which resolves each id in a fixed order and calls the private constructor only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id. Three of the
 * lookups yield a nested binding object rather than a raw view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageTimeOfUseCellBinding {
  /**
   * Holds the view given to bind, cast to CardView; getRootView returns it with that type and
   * getRoot returns it as a plain View.
   */
  @NonNull
  private final CardView rootView;

  /**
   * layProgressOnPeak1 through layProgressOnPeak3 hold binding objects, not views: bind passes
   * each found child view to CellHorizontalProgressBarBinding.bind and stores the result, so
   * callers reach the inner views through these objects.
   */
  @NonNull
  public final CellHorizontalProgressBarBinding layProgressOnPeak1;

  @NonNull
  public final CellHorizontalProgressBarBinding layProgressOnPeak2;

  @NonNull
  public final CellHorizontalProgressBarBinding layProgressOnPeak3;

  /**
   * This field and the ones after it are found by id and cast to their declared class; a view of a
   * different class under that id throws ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout llCancelLayout;

  @NonNull
  public final LinearLayout llInfoWindow;

  @NonNull
  public final LinearLayout llPagerWindow;

  @NonNull
  public final RelativeLayout rlTopContentLayout;

  @NonNull
  public final IconTextView tvCrossIcon;

  @NonNull
  public final IconTextView tvHeaderRightIcon;

  @NonNull
  public final SCMTextView txtClose;

  @NonNull
  public final SCMTextView txtCompareToLastMonth;

  @NonNull
  public final SCMTextView txtLearnMore;

  @NonNull
  public final SCMTextView txtOnPeak1Title;

  @NonNull
  public final SCMTextView txtOnPeak2Title;

  @NonNull
  public final SCMTextView txtOnPeak3Title;

  @NonNull
  public final SCMTextView txtTimeOfUsageTitle;

  @NonNull
  public final SCMTextView txtTimeOfUseSubtitle;

  @NonNull
  public final SCMTextView txtWhatDoesThisMean;

  @NonNull
  public static UsageTimeOfUseCellBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return this.getRootView();
  }

  @NonNull
  public static UsageTimeOfUseCellBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    
    // Inflates with attachToRoot false and attaches by hand below; a true attachToParent therefore
    // needs a non-null viewGroup, since addView is called on it directly.
    View root = layoutInflater.inflate(R.layout.usage_time_of_use_cell, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CardView getRootView() {
    return this.rootView;
  }

  private UsageTimeOfUseCellBinding(@NonNull CardView rootView,
      @NonNull CellHorizontalProgressBarBinding layProgressOnPeak1,
      @NonNull CellHorizontalProgressBarBinding layProgressOnPeak2,
      @NonNull CellHorizontalProgressBarBinding layProgressOnPeak3,
      @NonNull LinearLayout llCancelLayout, @NonNull LinearLayout llInfoWindow,
      @NonNull LinearLayout llPagerWindow, @NonNull RelativeLayout rlTopContentLayout,
      @NonNull IconTextView tvCrossIcon, @NonNull IconTextView tvHeaderRightIcon,
      @NonNull SCMTextView txtClose, @NonNull SCMTextView txtCompareToLastMonth,
      @NonNull SCMTextView txtLearnMore, @NonNull SCMTextView txtOnPeak1Title,
      @NonNull SCMTextView txtOnPeak2Title, @NonNull SCMTextView txtOnPeak3Title,
      @NonNull SCMTextView txtTimeOfUsageTitle, @NonNull SCMTextView txtTimeOfUseSubtitle,
      @NonNull SCMTextView txtWhatDoesThisMean) {
    this.rootView = rootView;
    this.layProgressOnPeak1 = layProgressOnPeak1;
    this.layProgressOnPeak2 = layProgressOnPeak2;
    this.layProgressOnPeak3 = layProgressOnPeak3;
    this.llCancelLayout = llCancelLayout;
    this.llInfoWindow = llInfoWindow;
    this.llPagerWindow = llPagerWindow;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvCrossIcon = tvCrossIcon;
    this.tvHeaderRightIcon = tvHeaderRightIcon;
    this.txtClose = txtClose;
    this.txtCompareToLastMonth = txtCompareToLastMonth;
    this.txtLearnMore = txtLearnMore;
    this.txtOnPeak1Title = txtOnPeak1Title;
    this.txtOnPeak2Title = txtOnPeak2Title;
    this.txtOnPeak3Title = txtOnPeak3Title;
    this.txtTimeOfUsageTitle = txtTimeOfUsageTitle;
    this.txtTimeOfUseSubtitle = txtTimeOfUseSubtitle;
    this.txtWhatDoesThisMean = txtWhatDoesThisMean;
  }

  @NonNull
  public static UsageTimeOfUseCellBinding bind(@NonNull View view) {
    // id is updated before each lookup and left unchanged on failure, so the exception after the
    // chain names the id whose lookup returned null.
    int id = R.id.layProgressOnPeak1;
    // The included layout is fetched as a plain View because its concrete class is not needed
    // here; only the nested binding built from it is kept.
    View layProgressOnPeak1 = ViewBindings.findChildViewById(view, id);
    if (layProgressOnPeak1 != null) {
      // The nested bind runs right after its own lookup and before the next id is tried, and it
      // receives only the layProgressOnPeak1 view and its subtree.
      CellHorizontalProgressBarBinding binding = CellHorizontalProgressBarBinding.bind(layProgressOnPeak1);
      id = R.id.layProgressOnPeak2;
      View layProgressOnPeak2 = ViewBindings.findChildViewById(view, id);
      if (layProgressOnPeak2 != null) {
        CellHorizontalProgressBarBinding binding1 = CellHorizontalProgressBarBinding.bind(layProgressOnPeak2);
        id = R.id.layProgressOnPeak3;
        View layProgressOnPeak3 = ViewBindings.findChildViewById(view, id);
        if (layProgressOnPeak3 != null) {
          // binding1 and binding2 follow the same pattern, and the constructor receives binding,
          // binding1 and binding2 in that order as layProgressOnPeak1, layProgressOnPeak2 and
          // layProgressOnPeak3.
          CellHorizontalProgressBarBinding binding2 = CellHorizontalProgressBarBinding.bind(layProgressOnPeak3);
          id = R.id.llCancelLayout;
          LinearLayout llCancelLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
          if (llCancelLayout != null) {
            id = R.id.llInfoWindow;
            LinearLayout llInfoWindow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llInfoWindow != null) {
              id = R.id.llPagerWindow;
              LinearLayout llPagerWindow = (LinearLayout) ViewBindings.findChildViewById(view, id);
              if (llPagerWindow != null) {
                id = R.id.rlTopContentLayout;
                RelativeLayout rlTopContentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (rlTopContentLayout != null) {
                  id = R.id.tvCrossIcon;
                  IconTextView tvCrossIcon = (IconTextView) ViewBindings.findChildViewById(view, id);
                  if (tvCrossIcon != null) {
                    id = R.id.tvHeaderRightIcon;
                    IconTextView tvHeaderRightIcon = (IconTextView) ViewBindings.findChildViewById(view, id);
                    if (tvHeaderRightIcon != null) {
                      id = R.id.txtClose;
                      SCMTextView txtClose = (SCMTextView) ViewBindings.findChildViewById(view, id);
                      if (txtClose != null) {
                        id = R.id.txtCompareToLastMonth;
                        SCMTextView txtCompareToLastMonth = (SCMTextView) ViewBindings.findChildViewById(view, id);
                        if (txtCompareToLastMonth != null) {
                          id = R.id.txtLearnMore;
                          SCMTextView txtLearnMore = (SCMTextView) ViewBindings.findChildViewById(view, id);
                          if (txtLearnMore != null) {
                            id = R.id.txtOnPeak1Title;
                            SCMTextView txtOnPeak1Title = (SCMTextView) ViewBindings.findChildViewById(view, id);
                            if (txtOnPeak1Title != null) {
                              id = R.id.txtOnPeak2Title;
                              SCMTextView txtOnPeak2Title = (SCMTextView) ViewBindings.findChildViewById(view, id);
                              if (txtOnPeak2Title != null) {
                                id = R.id.txtOnPeak3Title;
                                SCMTextView txtOnPeak3Title = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                if (txtOnPeak3Title != null) {
                                  id = R.id.txtTimeOfUsageTitle;
                                  SCMTextView txtTimeOfUsageTitle = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                  if (txtTimeOfUsageTitle != null) {
                                    id = R.id.txtTimeOfUseSubtitle;
                                    SCMTextView txtTimeOfUseSubtitle = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                    if (txtTimeOfUseSubtitle != null) {
                                      id = R.id.txtWhatDoesThisMean;
                                      SCMTextView txtWhatDoesThisMean = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                      if (txtWhatDoesThisMean != null) {
                                        // Reached only after all eighteen lookups succeed; the
                                        // CardView cast of the root comes last, so a root of
                                        // another class fails with ClassCastException only once
                                        // every child has been found.
                                        return new UsageTimeOfUseCellBinding((CardView) view, binding, binding1, binding2, llCancelLayout, llInfoWindow, llPagerWindow, rlTopContentLayout, tvCrossIcon, tvHeaderRightIcon, txtClose, txtCompareToLastMonth, txtLearnMore, txtOnPeak1Title, txtOnPeak2Title, txtOnPeak3Title, txtTimeOfUsageTitle, txtTimeOfUseSubtitle, txtWhatDoesThisMean);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if all views through txtLearnMore are found but txtOnPeak1Title is not, id still
    // equals R.id.txtOnPeak1Title, and the message ends with that id's resource name from
    // getResourceName.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
